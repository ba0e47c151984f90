/*
 * Runs one screen that restores a saved carrier choice, wires its buttons to listener objects and
 * turns a cropped photo into digits in the rsedin field. onCreate reads "name" from the "company"
 * preferences to pick a radio button and logo. It then hands listeners one shared PhoneDialer, one
 * preferences editor or the live Editable of rsedin. A crop result returns through
 * onActivityResult, where recognizeNumber reads the bitmap and its digits replace that Editable's
 * contents in place. Ads start in onStart, and onResume, onPause and onDestroy forward to the
 * adView assigned there.
 */
package com.garranor.rsd5511

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.text.TextBlock
import com.google.android.gms.vision.text.TextRecognizer
import com.theartofdev.edmodo.cropper.CropImage

class mainUI : AppCompatActivity() {


    /**
     * Created on the first findCachedView call. A null lookup result is stored too, but because
     * get also returns null for it, that id is looked up again on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Passed with the permission request in requestPhonePermissions; onRequestPermissionsResult
     * picks its toast branch by matching this value.
     */
    private val phonePermissionRequestCode = 1
    private val cameraPermissionRequestCode = 2

    /**
     * Assigned only in onStart; the lifecycle methods below rely on onStart having run first,
     * since reading it earlier throws.
     */
    lateinit var adView: AdView

    // Reads the text in the bitmap and keeps only its digits
    @SuppressLint("InflateParams")
    fun recognizeNumber(bitmap: Bitmap): String {
        // A new recognizer is built on every call and released on both exit paths.
        val textRecognizer: TextRecognizer = TextRecognizer.Builder(this).build()
        // When the recognizer is not operational, a dialog is shown and the literal "error" is
        // returned, which onActivityResult writes into the field like any other result.
        if (!textRecognizer.isOperational()) {
            AlertDialog.Builder(this).setMessage("الادوات المطلوبه غير كامله ").show()
        } else {
            val frame: Frame = Frame.Builder().setBitmap(bitmap).build()
            val textBlocks: SparseArray<TextBlock> = textRecognizer.detect(frame)
            val blocks = ArrayList<TextBlock>()
            // SparseArray entries are read by position with valueAt, so every block is copied
            // regardless of its key.
            for (i in 0 until textBlocks.size()) {
                val textBlock = textBlocks.valueAt(i)
                blocks.add(textBlock)
            }
            // Sorting with TextBlockComparator.instance makes the joined text follow that
            // comparator's order rather than detection order.
            blocks.sortWith(TextBlockComparator.instance)
            val sb = StringBuilder()
            // Block texts are joined with no separator, so digits split across blocks merge:
            // blocks "077" and "12 34" give "07712 34".
            blocks
                    .filter { it.getValue() != null }
                    .forEach { sb.append(it.getValue()) }
            val detectedText = sb.toString()
            val numberText = StringBuilder()
            // Only the characters '0' through '9' are kept: "07712 34" becomes "0771234", and a
            // picture with no digits yields an empty string.
            for (i in detectedText.indices) {
                if (detectedText[i] in '0'..'9') {
                    numberText.append(detectedText[i])
                }
            }
            textRecognizer.release()
            return numberText.toString()
        }
        textRecognizer.release()
        return "error"
    }

    /**
     * Returns the view for id i, calling findViewById only when the cache holds no view for it;
     * each caller casts the result to the type it expects.
     */
    fun findCachedView(i: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!!.get(i)
        if (view == null) {
            view = findViewById(i)
            viewCache!!.put(i, view)
        }
        return view
    }

    fun requestPhonePermissions() {
        // Below API 23 no runtime request is made and only the permisn2 toast is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both permissions are requested together if either one is missing.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The order of this array sets which grantResults index holds which permission in
                // onRequestPermissionsResult.
                requestPermissions(
                        arrayOf<String>(
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.CAMERA
                    ),
                    phonePermissionRequestCode)
            }
        } else {
            Toast.makeText(this, R.string.permisn2, Toast.LENGTH_LONG).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only crop results are handled here; every other request code goes to the superclass.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Without an intent there is no crop result to read, so the field is left unchanged.
            if (intent == null) {
                return
            }
            val result = CropImage.getActivityResult(intent)
            if (resultCode == Activity.RESULT_OK) {
                val resultUri = result.uri
                (findCachedView(ResourceIds.img) as ImageView).setImageURI(resultUri)
                // The image is loaded into img only so the bitmap can be taken back from its
                // drawable, after which img is hidden and the recognized digits replace all of
                // rsedin's text.
                val bitmap = ((findCachedView(ResourceIds.img) as ImageView).drawable as BitmapDrawable).bitmap
                (findCachedView(ResourceIds.img) as ImageView).visibility = View.GONE
                (findCachedView(ResourceIds.rsedin) as EditText).text.let { it.replace(0, it.length, recognizeNumber(bitmap)) }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // On a crop error the error's text is shown and the field is left as it was.
                Toast.makeText(this, result.error.toString(), Toast.LENGTH_LONG).show()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findCachedView call, or the lookups below find no
        // views.
        setContentView(R.layout.mainui)
        // The " " default matches no case, so a first run shows compnam instead of a logo.
        val preferences = getSharedPreferences("company", MODE_PRIVATE)
        val carrierName = preferences.getString("name", " ")
        // Each known carrier checks its radio button, hides compnam and shows that carrier's
        // drawable in imageView.
        when (carrierName) {
            "asia" -> {
                (findCachedView(ResourceIds.asiard) as RadioButton).isChecked = true
                (findCachedView(ResourceIds.compnam) as TextView).visibility = View.INVISIBLE
                (findCachedView(ResourceIds.imageView) as ImageView).visibility = View.VISIBLE
                // The drawable is resolved by name at run time; getIdentifier returns 0 when no
                // such resource exists.
                val imageResource = resources.getIdentifier("drawable/asiya", null, packageName)
                (findCachedView(ResourceIds.imageView) as ImageView).setImageResource(imageResource)
            }
            "zain" -> {
                (findCachedView(ResourceIds.zainrd) as RadioButton).isChecked = true
                (findCachedView(ResourceIds.compnam) as TextView).visibility = View.INVISIBLE
                (findCachedView(ResourceIds.imageView) as ImageView).visibility = View.VISIBLE
                val imageResource = resources.getIdentifier("drawable/zainiq", null, packageName)
                (findCachedView(ResourceIds.imageView) as ImageView).setImageResource(imageResource)
            }
            "korek" -> {
                (findCachedView(ResourceIds.korekrd) as RadioButton).isChecked = true
                (findCachedView(ResourceIds.compnam) as TextView).visibility = View.INVISIBLE
                (findCachedView(ResourceIds.imageView) as ImageView).visibility = View.VISIBLE
                val imageResource = resources.getIdentifier("drawable/korek", null, packageName)
                (findCachedView(ResourceIds.imageView) as ImageView).setImageResource(imageResource)
            }
            else -> (findCachedView(ResourceIds.compnam) as TextView).visibility = View.VISIBLE
        }

        // This single dialer is shared by every listener below that takes one.
        val phoneDialer = PhoneDialer(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // requestPhonePermissions checks the API level itself, so its lower-API toast branch
            // is not reached from this call.
            requestPhonePermissions()
        }

        (findCachedView(ResourceIds.infoaboutpro) as Button).setOnClickListener(
                InfoClickListener(
                        this
                )
        )

        // One editor is shared by the three carrier radio listeners, so their writes go through
        // the same Editor object.
        val editor = getSharedPreferences("company", MODE_PRIVATE).edit()
        (findCachedView(ResourceIds.asiard) as RadioButton).setOnClickListener(
                AsiaSelectListener(
                        this,
                        editor
                )
        )
        (findCachedView(ResourceIds.zainrd) as RadioButton).setOnClickListener(
                ZainSelectListener(
                        this,
                        editor
                )
        )
        (findCachedView(ResourceIds.korekrd) as RadioButton).setOnClickListener(
                KorekSelectListener(
                        this,
                        editor
                )
        )
        (findCachedView(ResourceIds.intrntbt) as Button).setOnClickListener(
                UssdBalanceClickListener(
                        this,
                        phoneDialer
                )
        )
        (findCachedView(ResourceIds.callcombt) as Button).setOnClickListener(
                ShortCodeClickListener(
                        this,
                        phoneDialer
                )
        )
        (findCachedView(ResourceIds.expaired) as Button).setOnClickListener(
                CompanyPickClickListener(
                        this
                )
        )

        (findCachedView(ResourceIds.balancbt) as Button).setOnClickListener(
                UssdMenuClickListener(
                        this,
                        phoneDialer
                )
        )
        (findCachedView(ResourceIds.getbalnce) as Button).setOnClickListener(
                BalanceCodeClickListener(
                        this,
                        phoneDialer
                )
        )

        // The recharge listener is given the field's live Editable, so edits made in place, such
        // as the replace in onActivityResult, are visible through it.
        val text = (findCachedView(ResourceIds.rsedin) as EditText).text
        (findCachedView(ResourceIds.fillbt) as ImageButton).setOnClickListener(
                RechargeClickListener(
                        this,
                        phoneDialer,
                        text
                )
        )

        (findCachedView(ResourceIds.cam) as Button).setOnClickListener(
                CropClickListener(
                        this
                )
        )
    }

    // Restoring the saved state (after a rotation) gives rsedin a new Editable through setText, so
    // the recharge listener is handed that one.
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // The super call restores view state first, so the Editable read afterwards is the
        // restored one; a new PhoneDialer is built because the one from onCreate was local.
        super.onRestoreInstanceState(savedInstanceState)
        (findCachedView(ResourceIds.fillbt) as ImageButton).setOnClickListener(
                RechargeClickListener(
                        this,
                        PhoneDialer(this),
                        (findCachedView(ResourceIds.rsedin) as EditText).text
                )
        )
    }

    override fun onDestroy() {
        // The ad view is destroyed before the superclass tears the activity down.
        adView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        // Ad activity is paused before the superclass pause.
        adView.pause()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Both permissions are requested under this code, so this branch handles the single
        // request made by requestPhonePermissions.
        if (requestCode == phonePermissionRequestCode) {
            // Index 0 is CALL_PHONE, because that is the order in which requestPhonePermissions
            // asks for the permissions. An interrupted request gives empty arrays, which count as
            // not granted.
            val toast = if (grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.permisn2, Toast.LENGTH_LONG)
            } else {
                Toast.makeText(this, R.string.permisn, Toast.LENGTH_LONG)
            }
            toast.show()
        }
        if (requestCode == cameraPermissionRequestCode) {
            val toast2 = if (grantResults.getOrNull(1) == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.permisn2, Toast.LENGTH_LONG)
            } else {
                Toast.makeText(this, R.string.permisn, Toast.LENGTH_LONG)
            }
            toast2.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // The ad resumes after the superclass resume, mirroring onPause's order.
        adView.resume()
    }

    override fun onStart() {
        super.onStart()
        // Initialization and a new ad load run on every onStart, so each return to the foreground
        // loads another ad, and adView is reassigned before onResume uses it.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")
        adView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }


}
