/*
 * Tests the helper modules and custom views on real Android views under Robolectric. They cover
 * the view utilities, filling a list's unused height, the Made with label, the text and map-file
 * functions, database set-up and invite codes. Each test launches the app first, because the main
 * activity's BA exists only after its first layout and the helpers are given it.
 */
package evrobex.du89;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example3.customlistview;

import org.junit.Test;

public class ModulesTest extends AppTestBase {
    private BA ba() throws Exception {
        device.launch();
        return main.mostCurrent.activityBA;
    }

    /**
     * The panel is sized at once, with no animation, so its height is known before it is added to
     * a list.
     */
    private static B4XViewWrapper panel(BA ba, int width, int height) {
        B4XViewWrapper p = xuiviewsutils._xui.CreatePanel(ba, "");
        p.SetLayoutAnimated(0, 0, 0, width, height);
        return p;
    }

    @Test
    public void viewHelpersActOnRealViews() throws Exception {
        BA ba = ba();
        B4XViewWrapper label = xuiviewsutils._createlabelview(ba);
        xuiviewsutils._setviewtext(ba, label, 12);
        assertEquals("12", ((TextView) label.getObject()).getText().toString());
        xuiviewsutils._setviewalpha(ba, label, 0.5f);
        assertEquals(0.5f, label.getObject().getAlpha(), 0);
        xuiviewsutils._performhapticfeedback(ba, label);
        // The label's view must have recorded one haptic feedback whose constant is 1.
        assertEquals(1, shadowOf(label.getObject()).lastHapticFeedbackPerformed());
        ImageViewWrapper iv = new ImageViewWrapper();
        iv.Initialize(ba, "");
        B4XViewWrapper.B4XBitmapWrapper bmp = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        xuiviewsutils._setviewbitmap(ba, AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), iv.getObject()), bmp);
        assertNotNull(iv.getObject().getDrawable());
        // Setting a bitmap also switches the image view to FIT_XY scaling.
        assertEquals(ImageView.ScaleType.FIT_XY, iv.getObject().getScaleType());
        b4ximageview round = xuiviewsutils._createroundimageview(ba);
        // The round image view comes back with the background colour 0xffaaaaaa, the default
        // fit-centre scaling, and a base 100 dip wide.
        assertEquals(0xffaaaaaa, ((GradientDrawable) round._mbase.getObject().getBackground()).getColor().getDefaultColor());
        assertEquals(ImageView.ScaleType.FIT_CENTER, round._iv.getObject().getScaleType());
        assertEquals(Common.DipToCurrent(100), round._mbase.getWidth());
    }

    private static customlistview list(BA ba) {
        customlistview clv = new customlistview();
        clv._initialize(ba, null, "clv");
        // A 300 by 600 list, the height that the fill tests measure against.
        clv._asview().SetLayoutAnimated(0, 0, 0, 300, 600);
        return clv;
    }

    @Test
    public void remainingSpaceOfAListIsFilled() throws Exception {
        BA ba = ba();
        customlistview clv = list(ba);
        xuiviewsutils._fillremainingspace(ba, clv, Color.RED);
        // An empty list gets no filler, and a list already filled by one 600-high item stays at
        // one item.
        assertEquals(0, clv._getsize());
        clv._add(panel(ba, 300, 600), "full");
        xuiviewsutils._fillremainingspace(ba, clv, Color.RED);
        assertEquals(1, clv._getsize());
        clv = list(ba);
        clv._add(panel(ba, 300, 100), "item");
        xuiviewsutils._fillremainingspace(ba, clv, Color.RED);
        assertEquals(2, clv._getsize());
        // With a 100-high item the filler takes the rest less 3 dip. Where 3 dip is 3 pixels that
        // is 600 - 100 - 3 = 497, and the content height is 100 plus one divider plus the filler.
        int stub = 600 - 100 - Common.DipToCurrent(3);
        assertEquals(stub, clv._getrawlistitem(1).Panel.getHeight());
        assertEquals(100 + clv._getdividersize() + stub, clv._sv.getScrollViewContentHeight());
    }

    @Test
    public void madeWithLoveShowsTheRedHeart() throws Exception {
        BA ba = ba();
        madewithlove view = new madewithlove();
        view._initialize(ba, null, "love");
        B4XViewWrapper base = panel(ba, 200, 40);
        LabelWrapper label = new LabelWrapper();
        label.Initialize(ba, "");
        view._designercreateview(base.getObject(), label, Common.createMap(new Object[0]));
        Spanned text = (Spanned) label.getObject().getText();
        // "Made with " takes indexes 0 to 9, so the glyph sits at index 10 and is the only
        // character with a colour span and a typeface span.
        assertEquals("Made with \uf004", text.toString());
        assertEquals(Color.RED, text.getSpans(10, 11, ForegroundColorSpan.class)[0].getForegroundColor());
        assertNotNull(text.getSpans(10, 11, TypefaceSpan.class)[0].getTypeface());
        assertEquals(0, text.getSpans(0, 9, ForegroundColorSpan.class).length);
        // After a resize, the base's first child takes the new size, 300 by 60.
        view._base_resize(300, 60);
        ViewGroup.LayoutParams lp = ((ViewGroup) base.getObject()).getChildAt(0).getLayoutParams();
        assertEquals(300, lp.width);
        assertEquals(60, lp.height);
    }

    @Test
    public void funcTextAndMapFiles() throws Exception {
        BA ba = ba();
        // _indexof gives a zero-based position: 4 for value in key=value;, and -1 when the text is
        // absent.
        assertEquals(4, func._indexof(ba, "key=value;", "value"));
        assertEquals(-1, func._indexof(ba, "key", "value"));
        assertEquals("value", func._substringbetween(ba, "<a>value</a>", "<a>", "</a>"));
        func._writemapvalue(ba, "user", "demo01", File.getDirInternal(), "settings.txt");
        // Two keys written one after the other to the same file are both read back, and an unknown
        // key reads as an empty string.
        func._writemapvalue(ba, "pass", "secret1", File.getDirInternal(), "settings.txt");
        assertEquals("demo01", func._readmapvalue(ba, "user", File.getDirInternal(), "settings.txt"));
        assertEquals("secret1", func._readmapvalue(ba, "pass", File.getDirInternal(), "settings.txt"));
        assertEquals("", func._readmapvalue(ba, "token", File.getDirInternal(), "settings.txt"));
    }

    @Test
    public void newDatabaseGetsEveryTableWithItsDefaults() throws Exception {
        BA ba = ba();
        // A new database file in the internal folder; the true flag lets it be created.
        datas.database.Initialize(File.getDirInternal(), "new.db", true);
        datas._ini_datafile(ba);
        String[] tables = {"T_KEY", "T_LuDan", "T_ZHUMA", "t_ShenJin", "t_ShenJin1", "t_zhangma", "t_Choises", "t_Lastbets"};
        // Row counts per table after set-up, in the order of the names above; for example, T_ZHUMA
        // gets 24 rows.
        int[] rows = {1, 1, 24, 22, 13, 1, 1, 71};
        for (int i = 0; i < tables.length; i++) {
            Cursor c = datas.database.ExecQuery("SELECT COUNT(*) FROM " + tables[i]);
            c.moveToFirst();
            assertEquals(tables[i], rows[i], c.getInt(0));
            c.close();
        }
        Cursor c = datas.database.ExecQuery("SELECT vipID, Token, YaoQinMa FROM T_KEY WHERE ID=1");
        c.moveToFirst();
        assertEquals("1 YOUR_TOKEN 987654321", c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
        c.close();
    }

    @Test
    public void inviteCodes() throws Exception {
        BA ba = ba();
        // The base is 666 followed by 14 digits, 17 in all, and jiawin is what the check returns
        // for both codes tried here.
        String base = ini._ini_rnd(ba);
        assertTrue(base.matches("666\\d{14}"));
        assertEquals("jiawin", ini._ini_check(ba, base, "123456789012345"));
        // nines give a checksum of 162, above any that a base's digits (0 to 8) give
        assertEquals("jiawin", ini._ini_check(ba, base, "9999999999999999"));
    }
}
