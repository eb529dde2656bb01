// Stand-in for the com.maximus.id dialogs library: the modal list dialog. The app's host runs one UI
// thread, so a modal dialog cannot wait for a tap: InputList1 puts a real list dialog up and answers
// at once with the index a test or run chose beforehand in nextAnswer (no choice = Cancel).
package com.maximus.id;

import android.app.AlertDialog;
import android.content.Context;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;

public class id {
    public static int nextAnswer = DialogResponse.CANCEL;

    public int InputList1(List items, String title, BA ba) {
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = BA.ObjectToCharSequence(items.Get(i));
        Common.lastDialog = new AlertDialog.Builder((Context) JavaObject.context(ba)).setTitle(title)
                .setItems(texts, null).show();
        int r = nextAnswer;
        nextAnswer = DialogResponse.CANCEL;
        Common.lastDialog.dismiss();
        return r;
    }
}
