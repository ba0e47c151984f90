/*
 * Sorts vision text items into reading order through one shared, stateless comparator instance.
 */
package com.garranor.rsd5511;

import com.google.android.gms.vision.text.Text;

import java.util.Comparator;

// Orders detected blocks top to bottom, then left to right.
final class TextBlockComparator implements Comparator<Text> {

    public static final TextBlockComparator instance = new TextBlockComparator();

    TextBlockComparator() {
    }

    @Override
    public final int compare(Text o1, Text o2)  {
        int result = o1.getBoundingBox().top - o2.getBoundingBox().top;
        int left = o1.getBoundingBox().left - o2.getBoundingBox().left;
        // For example, tops of 40 and 40 tie, so lefts of 10 and 30 give -20 and o1 sorts first.
        return result != 0 ? result : left;
    }

}
