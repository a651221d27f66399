/*
 * Lays out the password-change screen: every view in lcw is first scaled by LayoutBuilder at rate
 * 0.3, then fields, icons, buttons and an animation image are placed at fixed fractions of width
 * and height. The input rows sit at 5%, 19% and 33% of the height, with icons at 5% and fields at
 * 15% of the width. Several views take their left, top or height from views placed earlier, so the
 * order of the statements decides the final layout.
 */
package evrobex.du89.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_changepass{

/**
 * Every key read from lcw must have an entry, because its vw is used without a check.
 */
public static void LS_general (BA ba, View activity, LayoutValues keywords, Map CustomLayouts, Map<String, LayoutBuilder.ViewWrapperAndAnchor> lcw, int width, int height, float scale) throws Exception {
			LayoutBuilder.setScaleRate(0.3);
			LayoutBuilder.scaleAll(lcw);
 lcw.get("backimage").vw.setWidth((int)(width * 1.0));
 lcw.get("backimage").vw.setHeight((int)(1.0 * height));
lcw.get("txtuser").vw.setLeft((int)(0.15 * width));
lcw.get("txtuser").vw.setTop((int)(height * 0.05));
lcw.get("txtuser").vw.setHeight((int)(height * 0.13));
lcw.get("txtpass").vw.setLeft((int)(0.15 * width));
lcw.get("txtpass").vw.setTop((int)(height * 0.19));
lcw.get("txtpass").vw.setHeight((int)(height * 0.13));
lcw.get("txtverify").vw.setLeft((int)(0.15 * width));
lcw.get("txtverify").vw.setTop((int)(0.33 * height));
lcw.get("txtverify").vw.setHeight((int)(height * 0.13));
// labverify starts where txtverify ends: with width 1000, txtverify left 150 and txtverify width
// 500, labverify left is 650.
lcw.get("labverify").vw.setLeft((int)((lcw.get("txtverify").vw.getLeft()+lcw.get("txtverify").vw.getWidth())));
lcw.get("labverify").vw.setTop((int)(0.33 * height));
lcw.get("labverify").vw.setHeight((int)(height * 0.13));
lcw.get("ibverify").vw.setLeft((int)((lcw.get("labverify").vw.getLeft()+lcw.get("labverify").vw.getWidth())));
lcw.get("ibverify").vw.setTop((int)(0.33 * height));
lcw.get("ibverify").vw.setHeight((int)(height * 0.13));
lcw.get("animatedcounter1").vw.setTop((int)((lcw.get("labverify").vw.getTop())));
lcw.get("animatedcounter1").vw.setLeft((int)((lcw.get("labverify").vw.getLeft())));
// This replaces the 13% height set above, making ibverify as tall as animatedcounter1, which was
// just moved onto labverify's left and top.
lcw.get("ibverify").vw.setHeight((int)((lcw.get("animatedcounter1").vw.getHeight())));
lcw.get("imguser").vw.setLeft((int)(width * 0.05));
lcw.get("imguser").vw.setTop((int)(height * 0.05));
lcw.get("imguser").vw.setHeight((int)(0.11 * height));
lcw.get("imgpass").vw.setLeft((int)(width * 0.05));
lcw.get("imgpass").vw.setTop((int)(height * 0.19));
lcw.get("imgpass").vw.setHeight((int)(0.11 * height));
lcw.get("imgver").vw.setLeft((int)(width * 0.05));
lcw.get("imgver").vw.setTop((int)(0.33 * height));
lcw.get("imgver").vw.setHeight((int)(0.11 * height));
lcw.get("imguser").vw.setWidth((int)(0.09 * width));
lcw.get("imgpass").vw.setWidth((int)(0.09 * width));
lcw.get("imgver").vw.setWidth((int)(0.09 * width));
lcw.get("imgnewpass").vw.setLeft((int)(width * 0.05));
lcw.get("imgnewpass").vw.setTop((int)(height * 0.19));
lcw.get("imgnewpass").vw.setHeight((int)(0.11 * height));
lcw.get("imgnewpass").vw.setWidth((int)(0.09 * width));
// This replaces the earlier left of ibverify and adds a gap of 1% of width after labverify; with
// width 1000 the gap is 10.
lcw.get("ibverify").vw.setLeft((int)((lcw.get("labverify").vw.getLeft()+lcw.get("labverify").vw.getWidth()+0.01 * width)));
lcw.get("btnchange").vw.setLeft((int)((lcw.get("txtverify").vw.getLeft())));
lcw.get("btnchange").vw.setTop((int)(0.61 * height));
// backluzi follows btnchange on the same row at 61% of height, 5.0 times scale to its right.
lcw.get("backluzi").vw.setLeft((int)((lcw.get("btnchange").vw.getLeft()+lcw.get("btnchange").vw.getWidth()+5.0*scale)));
lcw.get("backluzi").vw.setTop((int)(0.61 * height));
lcw.get("imgviewani").vw.setWidth((int)(0.2 * width));
lcw.get("imgviewani").vw.setHeight((int)(0.2 * width));
// imgviewani is a square of 20% of width whose bottom sits at 95% of height and right edge at 99%
// of width: for 1000 by 2000 it is 200 square, top 1700, left 790.
lcw.get("imgviewani").vw.setTop((int)((height * 0.95-lcw.get("imgviewani").vw.getHeight())));
lcw.get("imgviewani").vw.setLeft((int)((width * 0.99-lcw.get("imgviewani").vw.getWidth())));
}
}
