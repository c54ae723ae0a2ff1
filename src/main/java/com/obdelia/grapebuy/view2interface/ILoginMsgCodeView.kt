/*
 * Exposes a message-code login fragment with its phone and password inputs and its two action
 * buttons.
 */
package com.obdelia.grapebuy.view2interface

import android.widget.Button
import android.widget.EditText
import com.obdelia.grapebuy.view.fragment.LoginMsgCodeFragment

interface ILoginMsgCodeView {
    val loginPhoneFragment : LoginMsgCodeFragment
    val phoneView : EditText
    val passwordView : EditText
    val loginView : Button
    val loginCodeView : Button
}
