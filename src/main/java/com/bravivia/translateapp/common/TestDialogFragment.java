/*
 * Declares a DialogFragment subclass that adds no members or behavior of its own.
 */
package com.bravivia.translateapp.common;

import androidx.fragment.app.DialogFragment;

public class TestDialogFragment extends DialogFragment {
}
