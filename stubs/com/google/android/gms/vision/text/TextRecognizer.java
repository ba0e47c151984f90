// Replacement for Google Play services' text recognition, which runs inside Play services on a
// phone: it hands the frame's bitmap to Debian's tesseract (packages tesseract-ocr and
// tesseract-ocr-eng) and returns tesseract's blocks with their text and bounding boxes.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class TextRecognizer {
    private TextRecognizer() {
    }

    /** Whether tesseract can be run here. */
    public boolean isOperational() {
        try {
            // Runs tesseract --version instead of the library's check for downloaded dependencies;
            // exit code 0 counts as usable.
            Process process = new ProcessBuilder("tesseract", "--version").redirectErrorStream(true).start();
            process.getInputStream().readAllBytes();
            return process.waitFor() == 0;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /** The blocks that tesseract finds in the frame's bitmap, keyed by their order in its output. */
    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        File image = null;
        try {
            image = File.createTempFile("frame", ".png");
            try (OutputStream out = new FileOutputStream(image)) {
                frame.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", image.getPath(), "stdout", "tsv").start();
            // TSV columns: level page block paragraph line word left top width height conf text.
            // Level 2 rows are blocks; level 5 rows are their words.
            Rect box = null;
            StringBuilder text = new StringBuilder();
            int line = -1;
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                // Skips the TSV header row.
                reader.readLine();
                for (String row = reader.readLine(); row != null; row = reader.readLine()) {
                    String[] cells = row.split("\t", -1);
                    if (cells.length < 12) {
                        continue;
                    }
                    int level = Integer.parseInt(cells[0]);
                    if (level == 2) {
                        // A new block row closes the previous block.
                        add(blocks, box, text);
                        int left = Integer.parseInt(cells[6]);
                        int top = Integer.parseInt(cells[7]);
                        box = new Rect(left, top, left + Integer.parseInt(cells[8]),
                                top + Integer.parseInt(cells[9]));
                        text.setLength(0);
                        line = -1;
                    } else if (level == 5 && !cells[11].trim().isEmpty()) {
                        int wordLine = Integer.parseInt(cells[3]) * 10000 + Integer.parseInt(cells[4]);
                        if (text.length() > 0) {
                            text.append(wordLine == line ? ' ' : '\n');
                        }
                        text.append(cells[11].trim());
                        line = wordLine;
                    }
                }
            }
            add(blocks, box, text);
            process.waitFor();
        } catch (IOException e) {
            // A failed run gives no blocks rather than partial ones.
            blocks.clear();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (image != null) {
                image.delete();
            }
        }
        return blocks;
    }

    /** Frees the recognizer. Each detect call here starts and ends its own tesseract run, so nothing stays open. */
    public void release() {
    }

    private static void add(SparseArray<TextBlock> blocks, Rect box, StringBuilder text) {
        if (box != null && text.length() > 0) {
            blocks.put(blocks.size(), new TextBlock(box, text.toString()));
        }
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
