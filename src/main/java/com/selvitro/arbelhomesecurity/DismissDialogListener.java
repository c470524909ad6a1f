package com.selvitro.arbelhomesecurity;

import android.content.DialogInterface;

/*! \class DismissDialogListener
 *  \brief the galleries' "cancel" of a deletion: closes the dialog, the files stay
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
