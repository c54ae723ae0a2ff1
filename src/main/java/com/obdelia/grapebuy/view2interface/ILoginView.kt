/*
 * Exposes a login fragment with its phone and password inputs, login button and showPsw image.
 */
package com.obdelia.grapebuy.view2interface

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.obdelia.grapebuy.view.fragment.LoginFragment

interface ILoginView {
    val loginFragment : LoginFragment
    val phoneView : EditText
    val passwordView : EditText
    val loginView : Button
    val showPsw : ImageView
}
