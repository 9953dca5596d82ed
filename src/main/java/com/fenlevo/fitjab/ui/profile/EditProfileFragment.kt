/*
 * Edits the stored user's name and avatar. injection, called from BaseFragment's onCreate, builds
 * both view models from InstanceContainer factories; onViewCreated binds the name field to
 * profileViewModel.userName, fills the form from the stored user and starts ImagePickerActivity
 * for a new avatar. The picked file lives in avatarFile on the fragment, so it outlives the view,
 * and updateData checks the name, sends name and file and goes back once the update emits.
 */
package com.fenlevo.fitjab.ui.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.facebook.drawee.view.SimpleDraweeView
import com.fenlevo.fitjab.R
import com.fenlevo.fitjab.data.pojo.User
import com.fenlevo.fitjab.extensions.doAfterTextChange
import com.fenlevo.fitjab.extensions.showToast
import com.fenlevo.fitjab.ui.base.BaseFragment
import com.fenlevo.fitjab.ui.dialog.Dialog
import com.fenlevo.fitjab.ui.imagePicker.ImagePickerActivity
import com.fenlevo.fitjab.ui.login.LoginViewModel
import com.fenlevo.fitjab.util.Constants
import com.fenlevo.fitjab.util.InstanceContainer
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Edits the user's name and avatar; the save menu item sends both through updateUser.
 */
class EditProfileFragment : BaseFragment() {

    private lateinit var profileViewModel: ProfileViewModel
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Null until an image is picked; while null the save sends no avatar and the stored avatar
     * stays on screen.
     */
    private var avatarFile: File? = null

    override fun getTitle(): String? = getString(R.string.edit_profile)

    override fun isBottomAppBarVisible(): Boolean = false

    override fun setArgsFromBundle() {}

    override fun injection() {
        profileViewModel = ViewModelProviders.of(this,
            InstanceContainer.provideProfileViewModelFactory(context!!.applicationContext))[ProfileViewModel::class.java]
        loginViewModel = ViewModelProviders.of(this,
            InstanceContainer.provideLoginViewModelFactory(context!!.applicationContext))[LoginViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_edit_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nameField = view.findViewById<EditText>(R.id.editTextName)
        val avatarView = view.findViewById<SimpleDraweeView>(R.id.imageViewAvatar)
        avatarView.hierarchy.setPlaceholderImage(R.drawable.ic_user_placeholder)
        // updateData reads the name from userName, not from the field, so this keeps the two in
        // step.
        nameField.doAfterTextChange { profileViewModel.userName = it }

        // The stored user fills the form; a picked avatar is kept over the stored one.
        observe(loginViewModel.getUserData(), viewLifecycleOwner) { user ->
            if (nameField.text.isEmpty()) nameField.setText(user.name)
            if (avatarFile == null && user.avatar != null) avatarView.setImageURI(Constants.BASE_URL + user.avatar)
        }
        // After a view re-creation this shows the picked image again from its file uri.
        avatarFile?.let { avatarView.setImageURI(it.toURI().toString()) }
        observe(profileViewModel.errorId, viewLifecycleOwner) { id: Int? ->
            Dialog.showDialog(context!!, DialogInterface.OnClickListener { _, _ -> },
                getString(R.string.error), getString(id ?: R.string.something_went_wrong), getString(R.string.ok), null)
        }

        view.findViewById<View>(R.id.buttonPickAvatar).setOnClickListener {
            // The picker copies the chosen image into its cache folder and returns the copy as a
            // file uri, read in onActivityResult.
            startActivityForResult(Intent(context, ImagePickerActivity::class.java), REQUEST_AVATAR)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The path of that file uri; a cancelled pick carries no data, so path is null and the
        // earlier avatarFile stays.
        val path = data?.data?.path
        if (requestCode == REQUEST_AVATAR && resultCode == Activity.RESULT_OK && path != null) {
            avatarFile = File(path)
            // If the view is gone by now, only avatarFile is set and onViewCreated shows it later.
            view?.findViewById<SimpleDraweeView>(R.id.imageViewAvatar)?.setImageURI(data.data, null)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.edit_profile_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.save) {
            updateData()
            true
        } else
            super.onOptionsItemSelected(item)
    }

    private fun updateData() {
        // Anything but true, null included, stops the save and puts the validation message on the
        // name field.
        if (profileViewModel.isNameValid.get() != true) {
            view?.findViewById<EditText>(R.id.editTextName)?.error = getString(R.string.name_validation)
            return
        }
        val user = User(name = profileViewModel.userName, avatar = avatarFile?.let {
            MultipartBody.Part.createFormData("avatar", it.name, it.asRequestBody("image/*".toMediaTypeOrNull()))
        })

        // Any value from the update counts as done: it shows the toast and pops this screen; the
        // fragment, not its view, is the owner.
        observe(profileViewModel.updateUserData(user), this) {
            context?.showToast(getString(R.string.you_successfully_updated_data))
            findNavController().navigateUp()
        }
    }

    companion object {
        private const val REQUEST_AVATAR = 1
    }
}
