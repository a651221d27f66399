/*
 * Custom image view whose base panel gets a background chosen in the designer and whose image view
 * fills that panel. _initialize keeps the BA, which _designercreateview then uses to create the
 * image view before it reads the props.
 */
package evrobex.du89;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4ximageview extends B4AClass.ImplB4AClass {
public B4XViewWrapper _mbase = null;
public ImageViewWrapper _iv = null;
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
ba = _ba;
_mbase = new B4XViewWrapper();
_iv = new ImageViewWrapper();
return "";
}
// Props: Round (an oval), CornersRadius (dip), BackgroundColor, and ResizeMode FIT, FILL, FILL_NO_DISTORTIONS or NONE
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
_mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
_iv.Initialize(ba,"");
_mbase.AddView(_iv.getObject(),0,0,-1,-1);
GradientDrawable _background = new GradientDrawable();
// The props are cast straight from the map, so each must be present with the right type; a missing
// colour, radius or Round flag unboxes null and throws.
_background.setColor((Integer) _props.Get("BackgroundColor"));
_background.setCornerRadius(Common.DipToCurrent((Integer) _props.Get("CornersRadius")));
if ((Boolean) _props.Get("Round")) {
_background.setShape(GradientDrawable.OVAL);
}
_mbase.getObject().setBackground(_background);
// switchObjectToInt gives the index of the matching string, so "FILL_NO_DISTORTIONS" gives 1 and
// crops the image to fill the view. FIT, or any value not listed, falls to the default, which fits
// the whole image centred.
switch (BA.switchObjectToInt(_props.Get("ResizeMode"),"FILL","FILL_NO_DISTORTIONS","NONE")) {
case 0:
_iv.getObject().setScaleType(ImageView.ScaleType.FIT_XY);
break;
case 1:
_iv.getObject().setScaleType(ImageView.ScaleType.CENTER_CROP);
break;
case 2:
_iv.getObject().setScaleType(ImageView.ScaleType.CENTER);
break;
default:
_iv.getObject().setScaleType(ImageView.ScaleType.FIT_CENTER);
}
return "";
}
}
