/*
 * Shows a feedback form where the user types a message, attaches photos picked through the system
 * content chooser, and sends both. Each picked image is read fully into memory in onActivityResult
 * and passed to the presenter with its URI. The presenter answers through showModel for the photo
 * list, showLoading, showError and onSubmitFinished. Dependencies are injected in onCreate before
 * the base onCreate runs, because providePresenter hands Moxy the injected instance.
 */
package ru.obterel.android.view.dialog

import adapters.PhotoAdapter
import app.view.base.BaseDialogFragment2
import ru.obterel.android.databinding.FragmentSearchFeedbackBinding
import di.BranoNexComponent
import model.FeedbackModel
import android.content.Intent
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.os.Bundle
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import entity.FeedbackData
import java.io.ByteArrayOutputStream
import java.io.IOException
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import account.AgreementType
import android.widget.Toast
import ru.obterel.android.feature.common.agreement.AgreementDialog
import ru.obterel.android.R
import ru.obterel.android.presenter.SearchFeedbackPresenter
import navigation.AppRouter as Router
import utils.Toaster
import views.SearchFeedbackView

class SearchFeedbackDialog : BaseDialogFragment2(), SearchFeedbackView {
    
    @Inject
    lateinit var router: Router
    
    /**
     * Dagger fills this field, and Moxy is pointed at it through providePresenter, so Moxy reuses
     * the injected instance instead of building its own.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: SearchFeedbackPresenter
    
    /**
     * Calling this before injection in onCreate throws UninitializedPropertyAccessException.
     */
    @ProvidePresenter
    fun providePresenter() = presenter

    /**
     * binding, adapter and recyclerView are assigned only in onViewCreated, so showModel or
     * showLoading arriving earlier would throw on the lateinit access.
     */
    private lateinit var binding: FragmentSearchFeedbackBinding
    private lateinit var adapter: PhotoAdapter
    private lateinit var recyclerView: RecyclerView

    /**
     * Opens image picker for selecting photos.
     */
    private fun openImagePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        // onActivityResult does not look at the request or result code; any result that carries a
        // URI is treated as a picked image.
        startActivityForResult(intent, 0)
    }

    override fun getLayoutResId(): Int? {
        return R.layout.fragment_search_feedback
    }

    override fun showModel(value: FeedbackModel) {
        adapter.setModel(value)
    }

    override fun showLoading(value: Boolean) {
        binding.sendButton.setLoading(value)
    }

    /** A picked photo could not be read or uploaded. */
    override fun showError() {
        showMessage(R.string.search_feedback_photo_error)
    }

    private fun showMessage(message: Int) {
        Toaster.show(this, message, Toast.LENGTH_SHORT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // A result with no intent or no URI, such as a cancelled pick, leaves the function
            // silently through this return.
            val uri = data?.data ?: return
            val inputStream = requireContext().contentResolver.openInputStream(uri)
            val byteBuffer = ByteArrayOutputStream()
            // Reads proceed in 16384-byte chunks.
            val bufferSize = 1024 * 16
            val buffer = ByteArray(bufferSize)
            var len: Int
            
            // read returns -1 at end of stream, and also stores each chunk's length in len. For
            // example, a 40000-byte image typically arrives as 16384, 16384 and 7232 bytes.
            while (inputStream!!.read(buffer, 0, buffer.size).also { len = it } != -1) {
                byteBuffer.write(buffer, 0, len)
            }
            
            val image = byteBuffer.toByteArray()
            // The presenter receives the complete byte array together with the URI it came from.
            presenter.attachImage(image, uri)
        } catch (e: IOException) {
            e.printStackTrace()
            showError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        getComponent(BranoNexComponent::class.java).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSearchFeedbackBinding.bind(view)

        setupHeader()

        // Each tap snapshots the current text and the adapter's current photo ids; the first two
        // FeedbackData arguments are always 0 and null from this screen.
        binding.sendButton.setOnClickListener { v: View ->
            val message = binding.feedbackText.text.toString()
            val photoIds = adapter.getPhotoIds()
            val data = FeedbackData(0, null, message, photoIds)
            presenter.submitFeedback(data)
        }
        
        binding.feedbackText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // isNullOrEmpty treats a null sequence as empty, so the button is disabled
                // whenever the text becomes empty.
                binding.sendButton.isEnabled = !(s.isNullOrEmpty())
            }
            
            override fun afterTextChanged(s: Editable?) {}
        })
        
        binding.uploadImageButton.setOnClickListener { v: View ->
            openImagePicker()
        }
        
        // Attached photos are shown as a single horizontal row.
        recyclerView = binding.feedbackUploadImageRecycler
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = linearLayoutManager
        adapter = PhotoAdapter.create()
        // Removal is handled inside the adapter alone, so the ids sent on submit are whatever the
        // adapter still holds at that moment.
        adapter.setOnPhotoRemoveListener(object : PhotoAdapter.OnPhotoRemoveListener {
            override fun onPhotoRemove(photoId: Int) {
                adapter.removePhoto(photoId)
            }
        })
        // The list starts empty and is filled later through showModel.
        adapter.setItems(ArrayList())
        val decoration = PhotoAdapter.ItemSpacingDecoration(8, requireContext())
        recyclerView.addItemDecoration(decoration)
        recyclerView.adapter = adapter
    }

    /**
     * Shows the sending result and closes the dialog.
     */
    override fun onSubmitFinished(isFinished: Boolean) {
        // Both outcomes close the dialog; only the message shown differs.
        if (isFinished) {
            // The success toast is skipped when the fragment no longer has a view.
            if (view != null) {
                val text = getString(R.string.feedback_send_success)
                Toaster.show(this, text, -1)
            }
            dismiss()
        } else {
            showMessage(R.string.feedback_send_error)
            dismiss()
        }
    }

    /**
     * Sets up the dialog header with title and link.
     */
    private fun setupHeader() {
        // The label is styled through HTML font tags: dark text followed by a red asterisk.
        binding.feedbackLabel.text = HtmlCompat.fromHtml("<font color=#101413>\u041f\u0440\u0435\u0434\u043b\u043e\u0436\u0435\u043d\u0438\u0435</font> <font color=#ff0000>*</font>", HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.agreementText.text = buildLinkedText()
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
    }
    
    /**
     * Builds the text whose second part is a clickable link.
     */
    private fun buildLinkedText(): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder()
        spannableString.append(getString(R.string.search_feedback_agree_text_fixed))
            .append(" ")
        
        // start is taken after the fixed text and its trailing space, so the span covers only the
        // link text. For example, a 10-character fixed text gives start = 11, and the span runs
        // from 11 to the end.
        val start = spannableString.length
        spannableString.append(getString(R.string.search_feedback_agree_text_link))
        
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The policy is the program's agreement page, shown over the form.
                AgreementDialog.newInstance(AgreementType.PRIVATE_POLICY, false).show(childFragmentManager, "ru.obterel.android.SearchFeedbackDialog.AGREEMENT")
            }
        }
        
        // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the link, while text
        // appended at its end does not.
        spannableString.setSpan(
            span, 
            start, 
            spannableString.length, 
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        
        return spannableString
    }

    companion object
}
