package com.dralaro.smart_zhengwu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dralaro.utils.CCM_Bitmap;
import com.dralaro.utils.Utils;
import com.dralaro.values.Values;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫. The camera is the system's: a picture is taken with the system camera or picked from the
 * album (the same flow as Cai_AddPicActivity), and its QR code is decoded with zxing.
 * Login code rule: the decoded text is a URL on the website's host (the host of Values.ServiceIP)
 * whose query holds a non-empty uuid, e.g. http://banshi.beijing.gov.cn/...?uuid=1a2b3c; it goes
 * to Ma_ScanResultActivity with "result" = that uuid. Any other text goes to
 * Ma_ScanResultOtherActivity with "result" = the text. No code found gives a toast.
 */
public class Ma_ScanActivity extends Cai_AddPicActivity {

    @Override
    public int layoutResID() {
        return R.layout.activity_scan;
    }

    @Override
    protected void photoTaken(String path) {
        scan(path);
    }

    @Override
    protected void photoPicked(String path) {
        scan(path);
    }

    private void scan(String path) {
        Bitmap bitmap = CCM_Bitmap.ratio(path, 1200f, 1200f);
        String text = bitmap == null ? null : decode(bitmap);
        if (Utils.isEmpty(text)) {
            Utils.showToast(mContext, "未识别到二维码");
            return;
        }
        String uuid = loginUuid(text);
        Intent intent;
        if (Utils.isEmpty(uuid)) {
            intent = new Intent(mContext, Ma_ScanResultOtherActivity.class);
            intent.putExtra("result", text);
        } else {
            intent = new Intent(mContext, Ma_ScanResultActivity.class);
            intent.putExtra("result", uuid);
        }
        startActivity(intent);
        finish();
    }

    /** The text of the QR code in the picture, or null. */
    static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(binaryBitmap, hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /** The uuid of a login code (see the rule above), or null for other content. */
    static String loginUuid(String text) {
        Uri uri = Uri.parse(text.trim());
        String host = Uri.parse(Values.ServiceIP).getHost();
        if (!uri.isHierarchical() || host == null || !host.equalsIgnoreCase(uri.getHost())) {
            return null;
        }
        return uri.getQueryParameter("uuid");
    }
}
