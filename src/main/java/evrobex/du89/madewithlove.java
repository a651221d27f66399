/*
 * Custom view that shows "Made with" and a red heart glyph in a label centred on its base view.
 * The host calls _initialize first, which builds the BA and runs _class_globals. The designer then
 * calls _designercreateview with the base view, the label and the properties. _base_resize
 * stretches the first child to the new size.
 */
package evrobex.du89;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class madewithlove extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static and shared by every instance; filled once by the first instance that builds its BA.
     */
    private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only on the first call, so a repeated initialize reuses it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "evrobex.du89.madewithlove");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked through reflection; otherwise it is raised as an
        // event. Either path resets the fields.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", evrobex.du89.madewithlove.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public String _eventname = "";
public Object _hosttag = null;
public B4XViewWrapper _rootview = null;
public B4XViewWrapper.XUI _xui = null;
public Object _savedtag = null;
public httputils2service _httputils2service = null;
public dateutils _dateutils = null;
public main _main = null;
public displayluzi _displayluzi = null;
public starter _starter = null;
public func _func = null;
public dbutils _dbutils = null;
public changepasspage _changepasspage = null;
public ini _ini = null;
public datas _datas = null;
public xuiviewsutils _xuiviewsutils = null;
public String  _base_resize(double _width,double _height) throws Exception{
// Child 0 is the label added in _designercreateview, so this expects that method to have run.
_rootview.GetView(0).SetLayoutAnimated(0,0,0,(int) (_width),(int) (_height));
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_hosttag = new Object();
_rootview = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_savedtag = new Object();
return "";
}
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
// The base view's earlier tag is kept in _savedtag before the tag is replaced with this instance.
_savedtag = (_rootview = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base)).getTag();
_rootview.setTag(this);
B4XViewWrapper _label = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
CSBuilder _cs = new CSBuilder();
// "Made with " followed by the FontAwesome heart glyph in red
_cs.Initialize().Append(BA.ObjectToCharSequence("Made with ")).Typeface(TypefaceWrapper.getFONTAWESOME()).Color(Common.Colors.Red).Append(BA.ObjectToCharSequence(Common.Chr(61444))).Pop().Pop().Append(BA.ObjectToCharSequence("")).PopAll();
_label.setText(BA.ObjectToCharSequence(_cs.getObject()));
_label.SetTextAlignment("CENTER","CENTER");
// At creation the label fills the whole base view; later size changes go through _base_resize.
_rootview.AddView((View)(_label.getObject()),0,0,_rootview.getWidth(),_rootview.getHeight());
return "";
}
public String  _initialize(BA ba,Object _tag,String _name) throws Exception{
innerInitialize(ba);
_eventname = _name;
_hosttag = _tag;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, but every sub name returns SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
