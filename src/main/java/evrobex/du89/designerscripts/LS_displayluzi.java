/*
 * Scales every view in lcw at rate 0.3, then stretches panel1 to the full width and height.
 */
package evrobex.du89.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_displayluzi{

public static void LS_general (BA ba, View activity, LayoutValues keywords, Map CustomLayouts, Map<String, LayoutBuilder.ViewWrapperAndAnchor> lcw, int width, int height, float scale) throws Exception {
			// The rate is set before scaleAll, which applies it.
			LayoutBuilder.setScaleRate(0.3);
			LayoutBuilder.scaleAll(lcw);
 lcw.get("panel1").vw.setWidth((int)(width * 1.0));
 lcw.get("panel1").vw.setHeight((int)(height * 1.0));
}
}
