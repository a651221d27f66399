/*
 * Custom view that wraps one text field and re-raises its edit events to a caller's handlers under
 * the caller's event name. _initialize must come first: it builds the BA that _designercreateview
 * passes to the field, and it stores the callback and name that the three event methods forward
 * to.
 */
package evrobex.du89;


import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xfloattextfield extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
	/**
	 * Builds this instance's BA only once. The method table htSubs is static, so it is loaded from
	 * the class for the first instance and shared after that. class_globals is raised on every
	 * call, which resets the fields.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "evrobex.du89.b4xfloattextfield");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public B4XViewWrapper _mbase = null;
public EditTextWrapper _et = null;
public Object _mcallback = null;
public String _meventname = "";
public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_et = new EditTextWrapper();
_mcallback = new Object();
_meventname = "";
return "";
}
public String  _initialize(BA ba,Object _callback,String _eventname) throws Exception{
// Must run before the two assignments below, because the class_globals it raises sets _mcallback
// and _meventname back to their defaults.
innerInitialize(ba);
_mcallback = _callback;
_meventname = _eventname;
return "";
}
// The text field fills the base panel; the designer's label text is its hint
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
_mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
// The "et" prefix ties the field's events to the _et_ methods below.
_et.Initialize(ba,"et");
_et.getObject().setHint(_lbl.getText());
_mbase.AddView(_et.getObject(),0,0,-1,-1);
return "";
}
public B4XViewWrapper  _gettextfield() throws Exception{
return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _et.getObject());
}
public String  _gettext() throws Exception{
return _et.getText();
}
public String  _settext(String _value) throws Exception{
_et.setText(BA.ObjectToCharSequence(_value));
return "";
}
public String  _et_enterpressed() throws Exception{
// With the event name "Search" this calls Search_EnterPressed on the callback; the text and focus
// events below are forwarded the same way, with their arguments.
Common.CallSubNew(ba,_mcallback,_meventname + "_EnterPressed");
return "";
}
public String  _et_textchanged(String _old,String _new) throws Exception{
Common.CallSubNew(ba,_mcallback,_meventname + "_TextChanged",_old,_new);
return "";
}
public String  _et_focuschanged(boolean _hasfocus) throws Exception{
Common.CallSubNew(ba,_mcallback,_meventname + "_FocusChanged",_hasfocus);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
