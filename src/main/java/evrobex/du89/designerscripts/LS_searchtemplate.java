/*
 * Scales every view in lcw at rate 0.3 and sets no positions, so each view keeps the size and
 * place that scaling gives it.
 */
package evrobex.du89.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_searchtemplate{

public static void LS_general (BA ba, View activity, LayoutValues keywords, Map CustomLayouts, Map<String, LayoutBuilder.ViewWrapperAndAnchor> lcw, int width, int height, float scale) throws Exception {
			LayoutBuilder.setScaleRate(0.3);
			LayoutBuilder.scaleAll(lcw);
}
}
