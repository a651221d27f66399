/*
 * Static helpers act on wrapped views: haptic feedback and alpha through reflection with
 * JavaObject, setters for bitmap and text, factories for a label view and an image view, and
 * padding for a custom list. _process_globals clears the initialized flag and creates the shared
 * _xui, which _fillremainingspace and _createroundimageview use to create panels, so it has to run
 * before them. _initialize only sets the flag, and _performhapticfeedback is the only helper that
 * calls it.
 */
package evrobex.du89;

import android.view.HapticFeedbackConstants;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

public class xuiviewsutils {
	private static xuiviewsutils mostCurrent = new xuiviewsutils();
	
    public static boolean initialized;
    public static B4XViewWrapper.XUI _xui;
		
 
    public Common __c = null;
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
public static Object  getObject() {
		  throw new RuntimeException("Code module does not support this method.");
	}
public static String  _initialize(BA _ba) throws Exception{
// Once the flag is set, later calls return at once; only _process_globals clears it again.
if (initialized) {
return "";
}
initialized = true;
return "";
}
/**
 * Calls the native performHapticFeedback with VIRTUAL_KEY through reflection on the wrapped view.
 */
public static String  _performhapticfeedback(BA _ba,B4XViewWrapper _view) throws Exception{
_initialize(_ba);
JavaObject _jo = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _view.getObject());
_jo.RunMethod("performHapticFeedback",new Object[]{HapticFeedbackConstants.VIRTUAL_KEY});
return "";
}
public static String  _process_globals() throws Exception{
initialized = false;
_xui = new B4XViewWrapper.XUI();
return "";
}
public static String  _setviewalpha(BA _ba,B4XViewWrapper _view,float _alpha) throws Exception{
// Calls setAlpha on the underlying view by name through reflection, passing the float unchanged.
JavaObject _jo = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _view.getObject());
_jo.RunMethod("setAlpha",new Object[]{_alpha});
return "";
}
public static String  _setviewbitmap(BA _ba,B4XViewWrapper _view,B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception{
_view.SetBitmap(_bmp.getObject());
// The view's object is cast to ImageView, so this throws for any other view type; gravity FILL is
// set after the bitmap is assigned.
ImageViewWrapper _iv = AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) _view.getObject());
_iv.setGravity(Common.Gravity.FILL);
return "";
}
public static String  _fillremainingspace(BA _ba,customlistview _clv,int _clr) throws Exception{
B4XViewWrapper _p = null;
customlistview._clvitem _last = null;
int _diff = 0;
// An empty list gets no padding.
if (_clv._getsize()==0) { 
return "";}
_last = _clv._getrawlistitem(_clv._getsize()-1);
// pad the list with a stub panel when the items do not fill the visible height
if (_last.Offset+_last.Panel.getHeight()<_clv._asview().getHeight()) { 
_p = _xui.CreatePanel(_ba.processBA == null ? _ba : _ba.processBA,"stub");
_p.setColor(_clr);
// The stub is the gap below the last item minus 3 dip: with list height 1000, last offset 600 and
// panel height 200, and 3 dip being 9 pixels, diff is 191, and 196 under B4J.
_diff = _clv._asview().getHeight()-_last.Offset-_last.Panel.getHeight()-Common.DipToCurrent(3);
if (_xui.getIsB4J()) { 
_diff = _diff+5;};
_p.SetLayoutAnimated(0,0,0,_clv._asview().getWidth(),_diff);
_clv._add(_p,"");
_clv._sv.setScrollViewContentHeight(_clv._sv.getScrollViewContentHeight()-_clv._getdividersize());
 };
return "";
}
public static b4ximageview  _createroundimageview(BA _ba) throws Exception{
b4ximageview _im = null;
B4XViewWrapper _p = null;
_im = new b4ximageview();
_im._initialize(_ba,Common.Null,"");
// The panel is created in the process context when there is one, otherwise in the given one. It is
// sized 100 by 100 dip before the image view is built on it with Round off, FIT resizing and a
// corner radius of zero.
_p = _xui.CreatePanel(_ba.processBA == null ? _ba : _ba.processBA,"");
_p.SetLayoutAnimated(0,0,0,Common.DipToCurrent(100),Common.DipToCurrent(100));
_im._designercreateview(_p.getObject(),AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), Common.Null),Common.createMap(new Object[] {"Round",Common.False,"ResizeMode","FIT","BackgroundColor",0xffaaaaaa,"CornersRadius",0}));
return _im;
}
public static B4XViewWrapper  _createlabelview(BA _ba) throws Exception{
LabelWrapper _lbl = new LabelWrapper();
// Wraps a new label that has an empty event name as a B4XView.
_lbl.Initialize(_ba,"");
return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
}
public static String  _setviewtext(BA _ba,B4XViewWrapper _view,Object _text1) throws Exception{
_view.setText(BA.ObjectToCharSequence(_text1));
return "";
}
}
