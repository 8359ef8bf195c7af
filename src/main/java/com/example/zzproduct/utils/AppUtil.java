/*
 * Static helpers used across the app. Amount and quantity helpers take strings, clean them with
 * FiltrationNumber, compute in BigDecimal and return strings, with rounding set per method;
 * formula evaluates pricing expressions through the private FormulaParser. The loading dialog is
 * one shared static field: showLoadingDialog replaces any current dialog, isLoadingDialogOf checks
 * which activity owns it, and dismissLoadingDialog closes it. Other helpers cover the keyboard,
 * clipboard, version numbers, device ID, asynchronous district search through the AMap search
 * service, the city list from assets and bank codes.
 */
package com.example.zzproduct.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.example.zzproduct.R;
import com.example.zzproduct.data.module.CityInfo;
import com.example.zzproduct.data.module.LinkageInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用工具：金额/数量的字符串精确计算、加载框、剪贴板、软键盘、版本号、地区查询等
 */
public class AppUtil {

    /**
     * 当前显示的加载框，由showLoadingDialog创建，请求结束时由调用方dismiss
     */
    public static AlertDialog alertDialog;

    private AppUtil() {
    }

    public static int dp2Px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * density + 0.5f);
    }

    //region 金额、数量计算（字符串进行BigDecimal运算，避免double误差）

    /**
     * 去掉数字字符串中的千分位、货币符号等非数字字符，空值返回"0"
     */
    public static String FiltrationNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            // A minus sign is kept only before any other kept character, so "¥-1,234.50" becomes
            // "-1234.50" while "12-3" becomes "123".
            if ((c >= '0' && c <= '9') || c == '.' || (c == '-' && builder.length() == 0)) {
                builder.append(c);
            }
        }
        String result = builder.toString();
        // Input with no digits, such as "¥" or a lone "-", is treated as 0.
        if (result.isEmpty() || "-".equals(result) || ".".equals(result)) {
            return "0";
        }
        return result;
    }

    private static BigDecimal toDecimal(String number) {
        // Every arithmetic helper parses through here, so null or empty operands count as 0.
        return new BigDecimal(FiltrationNumber(number));
    }

    private static String plain(BigDecimal value) {
        BigDecimal stripped = value.stripTrailingZeros();
        // Example: 8.50 strips to 8.5 and 100.00 strips to 1E+2, which the scale reset turns back
        // into 100 before printing.
        if (stripped.scale() < 0) {
            stripped = stripped.setScale(0);
        }
        return stripped.toPlainString();
    }

    /**
     * 乘法，结果保留两位小数（金额）
     */
    public static String doubleMult(String v1, String v2) {
        // Always two decimals with halves rounded up, so 3 × 1.5 gives "4.50" and 1.005 × 1 gives
        // "1.01".
        return toDecimal(v1).multiply(toDecimal(v2)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 乘法，结果最多保留两位小数并去掉末尾的0，如0.85×10得8.5
     */
    public static String doubleMult2(String v1, String v2) {
        // Rounds to two decimals first, then trims zeros: 1.005 × 1 gives 1.01, and 2 × 3 gives
        // "6".
        return plain(toDecimal(v1).multiply(toDecimal(v2)).setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * 乘法，不做舍入（中间结果）
     */
    public static String doubleMult3(String v1, String v2) {
        // Keeps the full product, so 0.125 × 3 gives "0.375".
        return plain(toDecimal(v1).multiply(toDecimal(v2)));
    }

    /**
     * 乘法，结果四舍五入保留两位小数（最终金额）
     */
    public static String doubleMult4(String v1, String v2) {
        // Two fixed decimals with halves rounded up, so 0.125 × 1 gives "0.13" and 2 × 3 gives
        // "6.00".
        return toDecimal(v1).multiply(toDecimal(v2)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String doubleAdd(String v1, String v2) {
        // The sum is rounded to two fixed decimals, so "1.2" + "3" gives "4.20".
        return toDecimal(v1).add(toDecimal(v2)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String doubleSub(String v1, String v2) {
        // The difference is rounded the same way and keeps its sign, so 1 − 2.5 gives "-1.50".
        return toDecimal(v1).subtract(toDecimal(v2)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 除法，最多保留四位小数并去掉末尾的0，如8.5÷10得0.85
     */
    public static String doubleDivide(String v1, String v2) {
        // The quotient is rounded to four decimals before trimming, so 1 ÷ 3 gives "0.3333". Empty
        // input counts as 0, so an empty or zero divisor throws ArithmeticException.
        return plain(toDecimal(v1).divide(toDecimal(v2), 4, RoundingMode.HALF_UP));
    }

    /**
     * v1大于v2时返回true
     */
    public static boolean doubleCompareTo(String v1, String v2) {
        // compareTo ignores scale, so "1.0" and "1" are equal and give false.
        return toDecimal(v1).compareTo(toDecimal(v2)) > 0;
    }

    public static String doubleToString(double value) {
        // String.valueOf gives the double's shortest decimal form, so 0.1 becomes "0.1" rather
        // than its binary expansion, and 2.0 becomes "2".
        return plain(new BigDecimal(String.valueOf(value)));
    }

    /**
     * 乘法，结果取整（如元转分）
     */
    public static String intMult(String v1, String v2) {
        // Halves round away from zero: 12.345 × 100 is 1234.5, which becomes "1235".
        return toDecimal(v1).multiply(toDecimal(v2)).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 整数相除，结果保留两位小数（如分转元）
     */
    public static String intDivide(Object v1, String v2) {
        // v1 goes through String.valueOf, so any object whose text is a number works; an Integer
        // 1999 ÷ 100 gives "19.99". A zero divisor throws ArithmeticException.
        return toDecimal(String.valueOf(v1)).divide(toDecimal(v2), 2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 千分位格式，保留两位小数，如12345.6得12,345.60
     */
    public static String fmtMicrometer(String number) {
        // The pattern always prints two decimals and at least one integer digit, so "0.5" gives
        // "0.50".
        DecimalFormat format = new DecimalFormat("#,##0.00");
        return format.format(toDecimal(number));
    }

    /**
     * 按计价公式计算数量。公式中的数字和+、-、*、/、×、÷、括号按算术处理，其余每个不同的名称
     * （如"长*宽"、"a*b/10000"、"{0}*{1}"）依出现顺序对应values中的一个值；公式为空或无法计算时取各值之积。
     * 结果最多保留两位小数。
     */
    public static String formula(String formula, List<String> values) {
        BigDecimal result;
        try {
            if (TextUtils.isEmpty(formula)) {
                throw new IllegalArgumentException("empty formula");
            }
            // Example: "长*宽" with ["2", "3.5"] binds 长 to 2 and 宽 to 3.5 and yields "7";
            // "a*b/10000" with ["1200", "800"] yields "96".
            result = new FormulaParser(formula, values).parse();
        } catch (RuntimeException e) {
            // Any RuntimeException from the parser, including division by zero or a malformed
            // number, lands here; empty values count as 1 in this product.
            result = BigDecimal.ONE;
            if (values != null) {
                for (String value : values) {
                    result = result.multiply(toDecimal(TextUtils.isEmpty(value) ? "1" : value));
                }
            }
        }
        // Final rounding is HALF_UP to two decimals, then trailing zeros are trimmed.
        return plain(result.setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * Recursive-descent evaluator over text, with pos marking the next unread character.
     * expression handles + and -, term handles multiplication and division, and factor handles
     * unary minus, ASCII or full-width parentheses, numbers and names, so multiplication binds
     * tighter than addition.
     */
    private static final class FormulaParser {
        private final String text;
        private final List<String> values;
        /**
         * Insertion order matters: the n-th distinct name seen is bound to values[n], and a
         * repeated name reuses its first value.
         */
        private final Map<String, BigDecimal> names = new LinkedHashMap<>();
        private int pos;

        FormulaParser(String text, List<String> values) {
            this.text = text;
            this.values = values == null ? new ArrayList<>() : values;
        }

        BigDecimal parse() {
            BigDecimal value = expression();
            skipBlank();
            // Leftover text after a complete expression, such as an unmatched ')', is an error,
            // which sends formula to its fallback.
            if (pos < text.length()) {
                throw new IllegalArgumentException("unexpected " + text.charAt(pos));
            }
            return value;
        }

        private BigDecimal expression() {
            BigDecimal value = term();
            while (true) {
                skipBlank();
                if (eat('+')) {
                    value = value.add(term());
                } else if (eat('-')) {
                    value = value.subtract(term());
                } else {
                    return value;
                }
            }
        }

        private BigDecimal term() {
            BigDecimal value = factor();
            while (true) {
                skipBlank();
                if (eat('*') || eat('×')) {
                    value = value.multiply(factor());
                } else if (eat('/') || eat('÷')) {
                    // Intermediate quotients keep ten decimals, so chained operations lose little
                    // before the final two-decimal rounding.
                    value = value.divide(factor(), 10, RoundingMode.HALF_UP);
                } else {
                    return value;
                }
            }
        }

        private BigDecimal factor() {
            skipBlank();
            if (eat('-')) {
                // Unary minus applies to a single factor, so "-a*b" is (-a)*b.
                return factor().negate();
            }
            if (eat('(') || eat('（')) {
                BigDecimal value = expression();
                skipBlank();
                if (!eat(')') && !eat('）')) {
                    throw new IllegalArgumentException("missing )");
                }
                return value;
            }
            int start = pos;
            // A run of digits and dots is a literal; a run like "1.2.3" makes BigDecimal throw
            // NumberFormatException.
            if (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                    pos++;
                }
                return new BigDecimal(text.substring(start, pos));
            }
            // Anything else up to the next operator, bracket or space is a name. "{0}" and "长" are
            // both names, bound by order of appearance, not by the number written in them.
            while (pos < text.length() && !isOperator(text.charAt(pos))) {
                pos++;
            }
            String name = text.substring(start, pos).trim();
            if (name.isEmpty()) {
                throw new IllegalArgumentException("missing operand");
            }
            BigDecimal value = names.get(name);
            if (value == null) {
                // index is the count of distinct names seen so far. A missing or empty value
                // defaults to 1, so an unfilled dimension does not zero the result.
                int index = names.size();
                String raw = index < values.size() ? values.get(index) : null;
                value = toDecimal(TextUtils.isEmpty(raw) ? "1" : raw);
                names.put(name, value);
            }
            return value;
        }

        private boolean isOperator(char c) {
            // Among blank characters, only the space ends a name; full-width brackets, × and ÷
            // count as operators.
            return "+-*/×÷()（） ".indexOf(c) >= 0;
        }

        private void skipBlank() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        private boolean eat(char c) {
            // Consumes c only when it is next, so callers can try alternatives in turn, such as
            // eat('*') || eat('×').
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }
    }

    /**
     * 两个列表元素相同（不计顺序）时返回true
     */
    public static boolean isList(List<String> list1, List list2) {
        // Lengths must match first. Each element of list2 then removes one equal element from a
        // copy of list1, so duplicates count: ["a","a","b"] vs ["a","b","b"] is false.
        if (list1 == null || list2 == null || list1.size() != list2.size()) {
            return false;
        }
        List<Object> rest = new ArrayList<>(list1);
        for (Object item : list2) {
            if (!rest.remove(item)) {
                return false;
            }
        }
        return true;
    }
    //endregion

    //region 加载框

    public static void showLoadingDialog(Context context) {
        // Any dialog already in alertDialog is dismissed first, because only one dialog is
        // tracked.
        dismissLoadingDialog();
        ProgressBar progressBar = new ProgressBar(context);
        int padding = dp2Px(context, 20);
        progressBar.setPadding(padding, padding, padding, padding);
        // Not cancelable, so the back key does not close it; the caller has to dismiss it.
        alertDialog = new AlertDialog.Builder(context)
            .setView(progressBar)
            .setCancelable(false)
            .create();
        if (context instanceof Activity) {
            // The owner lets isLoadingDialogOf tell which screen showed the shared dialog; a
            // non-activity context leaves it unset.
            alertDialog.setOwnerActivity((Activity) context);
        }
        Window window = alertDialog.getWindow();
        if (window != null) {
            // A transparent background and no dimming leave just the spinner over the page.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        alertDialog.show();
    }

    /** Whether the shared loading dialog is the one shown for this screen. */
    public static boolean isLoadingDialogOf(Activity activity) {
        // A dialog shown from a non-activity context has no owner and matches no activity.
        return alertDialog != null && alertDialog.getOwnerActivity() == activity;
    }

    public static void dismissLoadingDialog() {
        // Does nothing when no dialog was created or it is already hidden; the field still keeps
        // the last dialog.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
    //endregion

    //region 界面

    public static int getColorId(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * 设置页面背景透明度，弹出窗口时变暗，关闭时传1恢复
     */
    public static void backgroundAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // alpha runs from 0, fully transparent, to 1, opaque; for example 0.5 while a popup is
        // open, then 1 again.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static void hideSoftInput(Context context) {
        // A non-activity context does nothing, because the focused view comes from the activity.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token is used, so the keyboard is still
        // hidden for this window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showInputKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A focused view is required; without one, nothing is shown.
        if (imm != null && view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    //endregion

    //region 剪贴板

    public static void copyString(Context context, String text) {
        copy(context, text);
        // Always shows the toast after copying.
        TShow.showShort("复制成功");
    }

    /**
     * 复制客服微信号，由调用方提示
     */
    public static void copyWebchat(Context context, String webchat) {
        copy(context, webchat);
    }

    private static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // null text is copied as an empty string, with "text" as the clip label.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }
    //endregion

    //region 设备与版本

    /**
     * 当前应用的版本名，如1.1.5
     */
    public static String getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName may be absent; both that case and a failed package lookup return "".
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 比较两个版本号（如1.1.5与1.2.0），version1小于version2返回-1，相等返回0，大于返回1
     */
    public static int compareVersion(String version1, String version2) {
        // Parts are compared as numbers from left to right, and missing parts count as 0: "1.2"
        // equals "1.2.0", and "1.10" is greater than "1.9".
        String[] parts1 = (version1 == null ? "" : version1.trim()).split("\\.");
        String[] parts2 = (version2 == null ? "" : version2.trim()).split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            long v1 = i < parts1.length ? versionPart(parts1[i]) : 0;
            long v2 = i < parts2.length ? versionPart(parts2[i]) : 0;
            if (v1 != v2) {
                return v1 < v2 ? -1 : 1;
            }
        }
        return 0;
    }

    private static long versionPart(String part) {
        // Non-digits are dropped from each part, so "5-beta" counts as 5. A part with no digits,
        // or too long for a long, counts as 0.
        String digits = part.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 设备IMEI，没有权限或取不到时返回空串
     */
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager == null) {
                return "";
            }
            // Without phone-state permission, getDeviceId throws SecurityException, a
            // RuntimeException, so the catch returns "".
            String imei = manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }
    //endregion

    //region 地区、城市、银行

    public interface OnDistrictResultListener {
        void onResult(List<LinkageInfo> linkageInfos);
    }

    /**
     * 查询keyword的下一级行政区。index为要选择的级别：0省、1市、2区县、3街道，
     * keyword为上一级的名称（选省时为空）。查询失败时返回空列表。
     */
    public static void getDistrictResult(Context context, String keyword, int index,
        OnDistrictResultListener listener) {
        DistrictSearchQuery query = new DistrictSearchQuery();
        // Index 0 or a missing keyword searches from the country, so the children are provinces.
        // Index 1 searches a province, 2 a city, and 3 or any other value a district by name.
        if (index == 0 || TextUtils.isEmpty(keyword)) {
            query.setKeywords("中国");
            query.setKeywordsLevel(DistrictSearchQuery.KEYWORDS_COUNTRY);
        } else {
            query.setKeywords(keyword);
            if (index == 1) {
                query.setKeywordsLevel(DistrictSearchQuery.KEYWORDS_PROVINCE);
            } else if (index == 2) {
                query.setKeywordsLevel(DistrictSearchQuery.KEYWORDS_CITY);
            } else {
                query.setKeywordsLevel(DistrictSearchQuery.KEYWORDS_DISTRICT);
            }
        }
        // One sub-level only, so the result holds just the direct children of the matched area.
        query.setSubDistrict(1);
        DistrictSearch search = new DistrictSearch(context);
        search.setQuery(query);
        search.setOnDistrictSearchListener(districtResult -> {
            List<LinkageInfo> result = new ArrayList<>();
            // A result with no exception object counts as success, as does one whose error code is
            // CODE_AMAP_SUCCESS.
            boolean success = districtResult != null && (districtResult.getAMapException() == null
                || districtResult.getAMapException().getErrorCode() == AMapException.CODE_AMAP_SUCCESS);
            if (success && districtResult.getDistrict() != null && !districtResult.getDistrict().isEmpty()) {
                // Only the first matched district is used; each child becomes a LinkageInfo with
                // its adcode as id.
                List<DistrictItem> children = districtResult.getDistrict().get(0).getSubDistrict();
                if (children != null) {
                    for (DistrictItem item : children) {
                        LinkageInfo info = new LinkageInfo();
                        info.setId(item.getAdcode());
                        info.setName(item.getName());
                        result.add(info);
                    }
                }
            } else {
                TShow.showShort("获取地区信息失败");
            }
            // The listener is called on every outcome, with an empty list after a failure, so it
            // must not be null.
            listener.onResult(result);
        });
        // The search runs asynchronously, so getDistrictResult returns before the listener runs.
        search.searchDistrictAsyn();
    }

    /**
     * 读取assets/city.json中的城市列表（按首字母排好序的CityInfo数组），读取失败时返回空列表
     */
    public static ArrayList<CityInfo> getCityData(Context context) {
        // try-with-resources closes both streams. Any exception, including malformed JSON, gives
        // an empty list, as does a file holding JSON null.
        try (InputStream in = context.getAssets().open("city.json");
             InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            ArrayList<CityInfo> list = new Gson().fromJson(reader, new TypeToken<ArrayList<CityInfo>>() {
            }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Each row pairs a name fragment with the code returned for it; several fragments may share
     * one code.
     */
    private static final String[][] BANKS = {
        {"工商银行", "ICBC"}, {"建设银行", "CCB"}, {"农业银行", "ABC"}, {"中国银行", "BOC"},
        {"交通银行", "COMM"}, {"招商银行", "CMB"}, {"邮政储蓄", "PSBC"}, {"邮储银行", "PSBC"},
        {"中信银行", "CITIC"}, {"光大银行", "CEB"}, {"华夏银行", "HXBANK"}, {"民生银行", "CMBC"},
        {"广发银行", "GDB"}, {"平安银行", "SPABANK"}, {"兴业银行", "CIB"}, {"浦东发展银行", "SPDB"},
        {"浦发银行", "SPDB"}, {"浙商银行", "CZBANK"}, {"渤海银行", "BOHAIB"}, {"北京银行", "BJBANK"},
        {"上海银行", "SHBANK"}, {"宁波银行", "NBBANK"}, {"江苏银行", "JSBANK"}, {"南京银行", "NJCB"},
        {"杭州银行", "HZCB"}, {"恒丰银行", "EGBANK"}
    };

    /**
     * 银行名称对应的银行代码（用于拼接银行图标地址），未知银行返回空串
     */
    public static String getBankIcon(Context context, String bankName) {
        if (TextUtils.isEmpty(bankName)) {
            return "";
        }
        for (String[] bank : BANKS) {
            // Matching is by substring and the first row in table order wins, so a full bank name
            // matches any row whose fragment it contains; the context argument is not read.
            if (bankName.contains(bank[0])) {
                return bank[1];
            }
        }
        return "";
    }
    //endregion

    /**
     * True when the text parses as a number; an empty text or a lone "." does not.
     */
    public static boolean isNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            // parseDouble trims surrounding whitespace and accepts forms such as "1e3", "NaN" and
            // "Infinity", so these count as numbers too.
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * After a failed download or install of an update, the update popup's buttons (popup_update)
     * can be used again and the update button reads its layout text.
     */
    public static void enableUpdateButtons(TextView update) {
        update.setEnabled(true);
        update.setText("立即更新");
        // The no-update button is looked up in the same view hierarchy; if it is not there, only
        // the update button is re-enabled.
        View noUpdate = update.getRootView().findViewById(R.id.tv_no_update);
        if (noUpdate != null) {
            noUpdate.setEnabled(true);
        }
    }

    /**
     * Registers a receiver for the app's own broadcasts: from Android 13 on it is not exported, so
     * other apps cannot send to it; earlier versions have no such flag.
     */
    public static void registerNotExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
