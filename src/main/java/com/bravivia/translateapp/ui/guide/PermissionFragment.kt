/*
 * Shows a full-screen dialog that asks for the microphone permission, and logs an analytics event
 * when it is created. The view binding is inflated in onCreateView and its buttons are wired
 * afterwards in onActivityCreated. Either button starts the RECORD_AUDIO request. When the answer
 * arrives, the microphone-unavailable image is hidden if access was granted, the outcome is logged
 * as "granted" true or false, and the dialog dismisses itself.
 */
package com.bravivia.translateapp.ui.guide

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bravivia.translateapp.R
import com.bravivia.translateapp.common.flurry.FlurryHelper
import com.bravivia.translateapp.common.flurry.logEvent
import com.bravivia.translateapp.databinding.FragmentPermissionBinding

class PermissionFragment : DialogFragment() {
    
    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException,
     * so the listeners are attached only in later callbacks.
     */
    private lateinit var binding: FragmentPermissionBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        logEvent(requireActivity(), FlurryHelper.PERMISSION_MIC_SETUP)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    /**
     * Runs after the dialog window exists, so MATCH_PARENT on both axes takes effect each time the
     * dialog comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        //撑满全屏
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val params = dialog?.window?.attributes
        params?.verticalMargin = 0.1f
    }
    
    override fun onPause() {
        super.onPause()
    
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    
    }
    
    /**
     * The view is already inflated here, so binding is set. The authorize button and the close
     * button both trigger the same permission request.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.btAuth.setOnClickListener {
            requestPermission()
        }
        
        binding.ivClose.setOnClickListener {
            requestPermission()
        }
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }
    
    override fun getTheme(): Int {
        return R.style.PermissionTheme
    }
    
    private fun requestPermission() {
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        // The request code 200 must match the branch in onRequestPermissionsResult, or the result
        // is ignored.
        requestPermissions(permissions, 200)
    }
    
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Skips the handling when the fragment is detached or has no context, because binding and
        // dismiss need an attached fragment.
        if (isDetached) return
        context?.let { context ->
            when (requestCode) {
                200 -> {
                    for (i in permissions.indices) {
                        val perm = permissions[i]
                        if (perm == Manifest.permission.RECORD_AUDIO) {
                            // grantResults is parallel to permissions, so index i gives the answer
                            // for perm.
                            val result = grantResults[i] == PackageManager.PERMISSION_GRANTED
                            if (result) {
                                binding.ivMicroUnabled.visibility = View.GONE
                            }
                            logEvent(binding.root.context, FlurryHelper.PERMISSION_MIC_SWITCH, mutableMapOf("granted" to result.toString()))
                        }
                    }
                    // Dismisses after the results are handled, whether access was granted or
                    // denied.
                    dismiss()
                }
            }
        }
    }
}
