/*
 * Custom view that shows an integer as centred text in the designer's label. _initialize only
 * resets the fields. _designercreateview adopts the base panel and the label, and _setvalue needs
 * that label in place before it can write the number as text.
 */
package evrobex.du89;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class animatedcounter {
public B4XViewWrapper _mbase = null;
public B4XViewWrapper _label = null;
public int _value = 0;
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
_mbase = new B4XViewWrapper();
_label = new B4XViewWrapper();
_value = 0;
return "";
}
// The designer's label shows the number and fills the base panel as it is resized
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
_mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
_label = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
_label.SetTextAlignment("CENTER","CENTER");
_mbase.AddView((View)(_label.getObject()),0,0,-1,-1);
return "";
}
public String  _setvalue(int _newvalue) throws Exception{
_value = _newvalue;
// _value is kept apart from the label so _getvalue returns the int itself and not text parsed
// back; 123456 shows as "123456".
_label.setText(BA.ObjectToCharSequence(BA.NumberToString(_value)));
return "";
}
public int  _getvalue() throws Exception{
return _value;
}
}
