// Stand-in for the B4A runtime (stubs/b4a): the soft keyboard's action event and input filters.
package anywheresoftware.b4a.objects;

import android.text.method.NumberKeyListener;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class IME {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    // Raises <event>_handleaction on the editor action; the event consumes the action when it returns true.
    public void AddHandleActionEvent(EditText editText, final BA ba) {
        editText.setOnEditorActionListener((v, actionId, event) -> Boolean.TRUE.equals(ba.raiseEvent(v, eventName + "_handleaction")));
    }

    // Typed input keeps only the accepted characters.
    public void SetCustomFilter(EditText editText, final int inputType, final String acceptedChars) {
        editText.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return acceptedChars.toCharArray();
            }

            @Override
            public int getInputType() {
                return inputType;
            }
        });
    }
}
