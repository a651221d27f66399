/*
 * Lays out the login screen after scaling all views. User, password and verify rows sit at 17%,
 * 31% and 45% of height, with icons at 5% and fields at 15% of width. A second column of phone,
 * mail, wechat and qq fields sits beside them, login and register buttons sit at 73%, and an
 * animation image fills the bottom-right corner. Positions in the second column and of the buttons
 * are read from views placed earlier, so the statements must stay in this order.
 */
package evrobex.du89.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_login{

public static void LS_general (BA ba, View activity, LayoutValues keywords, Map CustomLayouts, Map<String, LayoutBuilder.ViewWrapperAndAnchor> lcw, int width, int height, float scale) throws Exception {
			LayoutBuilder.setScaleRate(0.3);
			// Only this second rate, 0.2, is in force when scaleAll runs; the 0.3 set on the line
			// before is replaced.
			LayoutBuilder.setScaleRate(0.2);
			LayoutBuilder.scaleAll(lcw);
 lcw.get("backimage").vw.setWidth((int)(width * 1.0));
 lcw.get("backimage").vw.setHeight((int)(1.0 * height));
lcw.get("txtuser").vw.setLeft((int)(width * 0.15));
lcw.get("txtuser").vw.setTop((int)(height * 0.17));
lcw.get("txtuser").vw.setHeight((int)(0.14 * height));
lcw.get("txtpass").vw.setLeft((int)(width * 0.15));
lcw.get("txtpass").vw.setTop((int)(height * 0.31));
lcw.get("txtpass").vw.setHeight((int)(0.14 * height));
lcw.get("txtverify").vw.setLeft((int)(width * 0.15));
lcw.get("txtverify").vw.setTop((int)(0.45 * height));
lcw.get("txtverify").vw.setHeight((int)(0.14 * height));
lcw.get("labverify").vw.setLeft((int)((lcw.get("txtverify").vw.getLeft()+lcw.get("txtverify").vw.getWidth())));
lcw.get("labverify").vw.setTop((int)(0.45 * height));
lcw.get("labverify").vw.setHeight((int)(0.14 * height));
// This left is replaced further down once labverify's width is known, and ibverify ends up
// directly right of labverify.
lcw.get("ibverify").vw.setLeft((int)(width * 0.25));
lcw.get("ibverify").vw.setTop((int)(0.45 * height));
lcw.get("imguser").vw.setLeft((int)(width * 0.05));
lcw.get("imguser").vw.setTop((int)(height * 0.17));
lcw.get("imguser").vw.setHeight((int)(0.13 * height));
lcw.get("imgpass").vw.setLeft((int)(width * 0.05));
lcw.get("imgpass").vw.setTop((int)(height * 0.31));
lcw.get("imgpass").vw.setHeight((int)(0.13 * height));
lcw.get("imgver").vw.setLeft((int)(width * 0.05));
lcw.get("imgver").vw.setTop((int)(0.45 * height));
lcw.get("imgver").vw.setHeight((int)(0.13 * height));
lcw.get("imguser").vw.setWidth((int)(0.09 * width));
lcw.get("imgpass").vw.setWidth((int)(0.09 * width));
lcw.get("imgver").vw.setWidth((int)(0.09 * width));
// The second column starts 5.0 times scale right of txtuser's right edge. Mail, wechat and qq copy
// this left and, below, its width, giving one row every 14% of height from 17% to 59%.
lcw.get("txtphone").vw.setLeft((int)((lcw.get("txtuser").vw.getLeft()+lcw.get("txtuser").vw.getWidth()+5.0*scale)));
lcw.get("txtphone").vw.setTop((int)(height * 0.17));
lcw.get("txtmail").vw.setLeft((int)((lcw.get("txtphone").vw.getLeft())));
lcw.get("txtmail").vw.setTop((int)(height * 0.31));
lcw.get("txtwechat").vw.setLeft((int)((lcw.get("txtphone").vw.getLeft())));
lcw.get("txtwechat").vw.setTop((int)(0.45 * height));
lcw.get("txtqq").vw.setLeft((int)((lcw.get("txtphone").vw.getLeft())));
lcw.get("txtqq").vw.setTop((int)(0.59 * height));
lcw.get("txtphone").vw.setHeight((int)(0.14 * height));
lcw.get("txtmail").vw.setHeight((int)(0.14 * height));
lcw.get("txtwechat").vw.setHeight((int)(0.14 * height));
lcw.get("txtqq").vw.setHeight((int)(0.14 * height));
lcw.get("txtmail").vw.setWidth((int)((lcw.get("txtphone").vw.getWidth())));
lcw.get("txtwechat").vw.setWidth((int)((lcw.get("txtphone").vw.getWidth())));
lcw.get("txtqq").vw.setWidth((int)((lcw.get("txtphone").vw.getWidth())));
lcw.get("ibverify").vw.setLeft((int)((lcw.get("labverify").vw.getLeft()+lcw.get("labverify").vw.getWidth())));
lcw.get("btnlogin").vw.setLeft((int)((lcw.get("txtverify").vw.getLeft())));
lcw.get("btnlogin").vw.setTop((int)(0.73 * height));
lcw.get("btnregister").vw.setLeft((int)((lcw.get("btnlogin").vw.getLeft()+lcw.get("btnlogin").vw.getWidth()+6.0*scale)));
lcw.get("btnregister").vw.setTop((int)(0.73 * height));
lcw.get("animatedcounter1").vw.setLeft((int)((lcw.get("labverify").vw.getLeft())));
lcw.get("animatedcounter1").vw.setTop((int)((lcw.get("labverify").vw.getTop())));
// ibverify takes the height of animatedcounter1, which was just placed on labverify's left and
// top, replacing the height it had after scaling.
lcw.get("ibverify").vw.setHeight((int)((lcw.get("animatedcounter1").vw.getHeight())));
lcw.get("imgviewani").vw.setWidth((int)(0.2 * width));
lcw.get("imgviewani").vw.setHeight((int)(0.2 * width));
// A square of 20% of width with its bottom and right edges at 99% of height and width; for 1000 by
// 2000 that is 200 square, top 1780, left 790.
lcw.get("imgviewani").vw.setTop((int)((0.99 * height-lcw.get("imgviewani").vw.getHeight())));
lcw.get("imgviewani").vw.setLeft((int)((0.99 * width-lcw.get("imgviewani").vw.getWidth())));
lcw.get("txtmahao").vw.setLeft((int)(width * 0.15));
lcw.get("txtdanhao").vw.setLeft((int)((lcw.get("txtphone").vw.getLeft())));
lcw.get("txtmahao").vw.setHeight((int)(0.15 * height));
lcw.get("txtdanhao").vw.setHeight((int)(0.15 * height));
// imgyaoqinma sits in the icon column at 1% of height, above imguser.
lcw.get("imgyaoqinma").vw.setLeft((int)(width * 0.05));
lcw.get("imgyaoqinma").vw.setTop((int)(height * 0.01));
lcw.get("imgyaoqinma").vw.setHeight((int)(0.13 * height));
lcw.get("imgyaoqinma").vw.setWidth((int)(0.09 * width));
// txtmahao is placed so its bottom meets txtuser's top: with height 2000, txtuser top 340 and
// txtmahao height 300 give top 40. txtdanhao is then bottom-aligned with txtmahao, which gives the
// same top 40 while both heights are 15%.
lcw.get("txtmahao").vw.setTop((int)((lcw.get("txtuser").vw.getTop()-lcw.get("txtmahao").vw.getHeight())));
lcw.get("txtdanhao").vw.setTop((int)((lcw.get("txtmahao").vw.getTop()+lcw.get("txtmahao").vw.getHeight()-lcw.get("txtdanhao").vw.getHeight())));
}
}
