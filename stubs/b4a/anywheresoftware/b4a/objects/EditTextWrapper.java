// Stand-in for the B4A runtime (stubs/b4a): a text field raising <name>_enterpressed, _textchanged and _focuschanged.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    @Override
    public void Initialize(final BA ba, String eventName) {
        final String e = eventName.toLowerCase(BA.cul);
        // Enter is raised after the editor action's own listener (IME's HandleAction) has run.
        setObject(new EditText(ba.context) {
            @Override
            public void onEditorAction(int actionCode) {
                super.onEditorAction(actionCode);
                ba.raiseEvent(this, e + "_enterpressed");
            }
        });
        innerInitialize(ba, e);
        getObject().setSingleLine(true);
        getObject().setOnFocusChangeListener((v, hasFocus) -> ba.raiseEvent(v, e + "_focuschanged", hasFocus));
        getObject().addTextChangedListener(new TextWatcher() {
            private String old;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                old = s.toString();
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                ba.raiseEvent(getObject(), e + "_textchanged", old, s.toString());
            }
        });
    }

    public void SelectAll() {
        getObject().selectAll();
    }
}
