/*
 * Collects static helpers for service start-up, view styling, Bluetooth state and a license record
 * kept in settings. On the license path, generateLicense builds or updates a TrackRecord, gives it
 * random masks and a random validity, and passes it to encodeRecord, which returns a Base64
 * string. parseRecord and decodeRecord turn such a string back into a TrackRecord, which
 * isLicenseValid and refreshLicenseIfNeeded read from the value that SettingsStore returns.
 * scheduleJob checks for pending jobs and asks isServiceRunning before it starts a service or
 * schedules a JobScheduler job. The remaining helpers choose between API-level variants of Android
 * calls, so callers need no version checks.
 */
package com.vp.speedalert;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.UUID;

public class AppUtils {
    public static void initLayout(LinearLayout host, Context context) {
        FrameBackgrounds.applyDialogBackground(host, context);
    }

    /**
     * Starts the given service unless a job with this id is pending or the service is found,
     * falling back to a job when the service cannot be started directly.
     */
    public static synchronized boolean scheduleJob(Context context, Class<?> cls, int jobId) {
        // Runs the duplicate checks, then takes the direct startService path and schedules a job
        // only if that start throws.
        return scheduleJobOrService(context, cls, jobId, true, false);
    }

    /**
     * Returns false with no side effects when killService is set and either a pending job already
     * uses jobId or isServiceRunning finds cls; otherwise it returns true after a start or a
     * scheduling attempt. With runAsJob the job is scheduled at once; without it, a direct start
     * is tried first.
     */
    private static synchronized boolean scheduleJobOrService(
            Context context,
            Class<?> cls,
            int jobId, boolean killService, boolean runAsJob) {
        // The name comes from the StringConstants table, and the result is cast to JobScheduler,
        // so entry 213 must name the job scheduler service.
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(StringConstants.strings[213]);

        if (killService) {
            List<JobInfo> allPendingJobs = jobScheduler.getAllPendingJobs();
            for (JobInfo jobInfo : allPendingJobs) {
                if (jobInfo.getId() == jobId) {
                    return false;
                }
            }

            if (isServiceRunning(context, cls)) {
                return false;
            }
        }

        JobInfo.Builder startServiceJobBuilder =
                new JobInfo.Builder(jobId, new ComponentName(context, cls));

        if (runAsJob) {
            // The job may run no sooner than 1 second and must run by 20 seconds after scheduling.
            startServiceJobBuilder.setMinimumLatency(1000);
            startServiceJobBuilder.setOverrideDeadline(20000);

            if (jobScheduler != null) {
                jobScheduler.schedule(startServiceJobBuilder.build());
            }
        } else {
            // On success this returns before anything is scheduled; any exception falls through to
            // the job path below.
            try {
                context.startService(new Intent(context, cls));
                return true;
            } catch (Exception ex) {
                // fall back to a job when the service cannot be started directly
            }

            // A 1 ms minimum latency lets the scheduler run the fallback job almost at once.
            startServiceJobBuilder.setMinimumLatency(1);

            if (jobScheduler != null) {
                jobScheduler.schedule(startServiceJobBuilder.build());
            }
        }

        return true;
    }

    /**
     * Builds a string from three XOR-masked byte segments that share one running key. Segment 1
     * becomes characters as it stands. Segments 2 and 3 become two characters per byte, with '0'
     * added to each nibble, so a byte 0x4A yields '4' and ':'. Type 2 and type 4 each select their
     * own third segment and a '/' separator; any other type uses the default segment and '~'. new
     * String uses the platform default charset.
     */
    public static String decodeString(int type) {
        // Segment 1
        byte[] seg1 = new byte[]{(byte) 0xE6, (byte) 0xF7, (byte) 0x8A, (byte) 0xD9, (byte) 0xB9, (byte) 0xAA, (byte) 0xC6, (byte) 0x8C, (byte) 0x78, (byte) 0x7C, (byte) 0x02};
        // Segment 2
        byte[] seg2 = new byte[]{(byte) 0x56, (byte) 0x16, (byte) 0x2B, (byte) 0x03, (byte) 0x7C, (byte) 0xA6, (byte) 0x16, (byte) 0xE3};

        // Segment 3
        byte[] seg3;
        switch (type) {
            case 2:
                seg3 = new byte[]{(byte) 0x39, (byte) 0xB9, (byte) 0xFE, (byte) 0xBD, (byte) 0x9C};
                break;
            case 4:
                seg3 = new byte[]{(byte) 0x88, (byte) 0xEC, (byte) 0xE9, (byte) 0xB8, (byte) 0xE9};
                break;
            default:
                seg3 = new byte[]{(byte) 0x2A, (byte) 0xDB, (byte) 0xB3, (byte) 0x6C, (byte) 0xBF};
                break;
        }

        // Key stream calculation constants
        int a1 = 0x10;  // Step of the high key nibble
        int k1 = 0x80;  // Initial key segment 1
        int k2 = 0x5;   // Initial key segment 2

        StringBuilder sb = new StringBuilder();

        // Decrypt segment 1
        byte[] d1 = new byte[seg1.length];
        // The first key is (0x80 & 0xF0) | 0x5 = 0x85 and the second is 0x96. Masking with 0xF0
        // and 0xF makes each nibble wrap after 16 steps, even though k1 and k2 keep growing.
        for (int i = 0; i < d1.length; i++) {
            int key = (k1 & 0xF0) | (k2 & 0xF);
            d1[i] = (byte) (seg1[i] ^ key);
            k1 += a1;
            k2++;
        }
        sb.append(new String(d1));

        // Decrypt segment 2 and expand each byte into two nibble characters
        byte[] d2 = new byte[seg2.length * 2];
        // k1 and k2 carry on from segment 1, so these keys start at the 12th step; reordering or
        // resizing any segment changes every later key.
        for (int i = 0; i < seg2.length; i++) {
            int key = (k1 & 0xF0) | (k2 & 0xF);
            byte decryptedByte = (byte) (seg2[i] ^ key);

            d2[i * 2] = (byte) ((decryptedByte >> 4 & 0xF) + 0x30);     // high nibble
            d2[i * 2 + 1] = (byte) ((decryptedByte & 0xF) + 0x30);     // low nibble

            k1 += a1;
            k2++;
        }
        sb.append(new String(d2));


        // Add separator
        sb.append((type == 2) ? '/' : (type == 4) ? '/' : '~');

        // Decrypt segment 3 and expand each byte into two nibble characters
        byte[] d3 = new byte[seg3.length * 2];
        // Keys here start at the 20th step, after 11 + 8 bytes.
        for (int i = 0; i < seg3.length; i++) {
            int key = (k1 & 0xF0) | (k2 & 0xF);
            byte decryptedByte = (byte) (seg3[i] ^ key);

            d3[i * 2] = (byte) ((decryptedByte >> 4 & 0xF) + 0x30);     // high nibble
            d3[i * 2 + 1] = (byte) ((decryptedByte & 0xF) + 0x30);     // low nibble

            k1 += a1;
            k2++;
        }
        sb.append(new String(d3));

        return sb.toString();
    }

    /**
     * Reads src as a big-endian long, the counterpart of longToBytes. src must be exactly 8 bytes:
     * more overflows put, and fewer leaves getLong too little after flip. The cast to Buffer binds
     * flip to Buffer.flip, which exists on older runtimes.
     */
    private static long bytesToLong(byte[] src) {
        ByteBuffer b = ByteBuffer.allocate(8);
        b.put(src);
        ((Buffer) b).flip();
        return b.getLong();
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline and truncates: 50 dp at 480 dpi gives 50 *
     * 3.0 = 150 px, and at 240 dpi gives 75 px.
     */
    public static int dpToPx(Context context, int dpSize) {
        float density = context.getResources().getDisplayMetrics().densityDpi;
        return (int) (dpSize * (density / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Content holds createdAt at 0-7, version at 8, licensed at 9, installTime at 10-17, validity
     * at 18-25, a length byte at 26 and the license from 27. Each content byte is XORed with one
     * byte of a mask. The output is a checksum byte, 8 mask bytes, the content, then two more
     * 8-byte mask blocks, 52 + license length bytes in all. For example, license "AB" gives 29
     * content bytes and a 54-byte result. The license must encode to one byte per char under the
     * default charset, or only part of it is copied.
     */
    private static String encodeRecord(TrackRecord record) {
        // createdAt(8) + version(1) + licensed(1) + installTime(8) + validity(8) + length(1) + license
        int contentLength = 26 + (null == record.license ? 0 : record.license.length()) + 1;

        byte[] content = new byte[contentLength];
        byte[] result = new byte[51 + (null == record.license ? 0 : record.license.length()) + 1];
        long lg = record.maskLow;
        long lh = record.maskHigh;
        long li = record.maskExtra;

        System.arraycopy(longToBytes(record.createdAt), 0, content, 0, 8);
        System.arraycopy(longToBytes(record.installTime), 0, content, 10, 8);
        System.arraycopy(longToBytes(record.validity), 0, content, 18, 8);

        // decodeRecord tests only for 0x82, so any other value reads back as not licensed.
        content[9] = record.licensed ? (byte) 0x82 : (byte) 0x65;
        content[8] = record.version;

        // Stores license length plus one, so 1 marks an empty or null license.
        content[26] = (byte) (contentLength - 26);
        if (contentLength - 26 - 1 > 0) {
            System.arraycopy(record.license.getBytes(), 0, content, 27, contentLength - 26 - 1);
        }

        int checksum = 0;
        byte valByte;

        for (int i = 0; i < content.length; i++) {
            long tmpVal;
            switch (i % 3) {
                case 0:
                    tmpVal = lg;
                    break;
                case 1:
                    tmpVal = lh;
                    break;
                case 2:
                    tmpVal = li;
                    break;
                default:
                    tmpVal = lg;
                    break;
            }

            // i % 3 chooses the mask and i / 3 the byte within it. From i = 24 the shift reaches
            // 64 or more, and Java uses only the low 6 bits of a long shift: i = 25 shifts lh by
            // 64, which acts as 0.
            valByte = (byte) ((tmpVal >> (8 * (i / 3))) & 0xFF);
            // Sums the mask bytes as signed values. Only the low 8 bits are kept at result[0], and
            // decodeRecord reads the same bits to undo the block placement.
            checksum += valByte;

            content[i] ^= valByte;
        }

        // Bit i of the checksum decides where byte i of lg and lh goes. If the bit is set, lg goes
        // to the front block at result[1..8] and lh to the block ending 8 bytes before the end; if
        // it is clear, they swap. li always fills the last 8 bytes. The front block is written low
        // byte first and the two tail blocks high byte first.
        for (int i = 0; i < 8; i++) {
            if ((checksum >> i & 0x01) > 0) {
                valByte = (byte) (lg >> (8 * i));
                result[i + 1] = valByte;

                valByte = (byte) (lh >> (8 * i));
                result[result.length - i - 1 - 8] = valByte;

                valByte = (byte) (li >> (8 * i));
                result[result.length - i - 1] = valByte;
            } else {
                valByte = (byte) (lg >> (8 * i));
                result[result.length - i - 1 - 8] = valByte;

                valByte = (byte) (lh >> (8 * i));
                result[i + 1] = valByte;

                valByte = (byte) (li >> (8 * i));
                result[result.length - i - 1] = valByte;
            }
        }

        result[0] = (byte) checksum;
        System.arraycopy(content, 0, result, 9, content.length);
        // Base64.DEFAULT wraps lines with newlines, and decodeRecord decodes with the same flag.
        return Base64.encodeToString(result, Base64.DEFAULT);
    }

    /**
     * Since & binds tighter than ^, each entry is XORed with only the low byte of x. x is halved
     * each step, and 23669 is below 2^15, so after 15 entries x is 0 and any later entries pass
     * through unchanged.
     */
    public static String buildIntArrayString() {
        StringBuilder str = new StringBuilder();
        int x = 23669;

        for (int d : StringConstants.scrambleTable) {
            str.append((char) (d ^ x & 0xFF));
            x >>= 1;
        }
        return str.toString();
    }

    /**
     * Either path can return null on a device with no Bluetooth adapter, so callers such as
     * isHeadsetConnected check for null.
     */
    public static BluetoothAdapter getBluetoothAdapter(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

            return bluetoothManager.getAdapter();
        } else {
            return BluetoothAdapter.getDefaultAdapter();
        }
    }

    /**
     * getRealMetrics reports the full display, including areas under system bars. Entry 196 must
     * name the window service for the cast to hold.
     */
    public static void loadRealMetrics(Context context, DisplayMetrics metrics) {
        WindowManager wm = (WindowManager) context.getSystemService(StringConstants.strings[196]);
        wm.getDefaultDisplay().getRealMetrics(metrics);
    }

    public static TrackRecord parseRecord(String str) {
        return decodeRecord(str);
    }

    /**
     * Reverses encodeRecord. Null input or fewer than 51 decoded bytes returns null, while
     * malformed Base64 makes Base64.decode throw IllegalArgumentException. The three masks are
     * rebuilt from the front, middle and tail blocks using the bits of data[0], and the content is
     * unmasked before the fields are sliced out.
     */
    private static TrackRecord decodeRecord(String str) {
        if (null == str) {
            return null;
        }

        byte[] data = Base64.decode(str, Base64.DEFAULT);

        // 51 bytes hold the checksum byte, 8 mask bytes, the 26 fixed content bytes and the two
        // 8-byte tail blocks.
        if (data.length < 51) {
            return null;
        }

        byte[] result = new byte[data.length];
        byte checksum = data[0];
        byte header;
        byte footer;
        byte trailer;

        long lg = 0;
        long lh = 0;
        long li = 0;

        // Walking from byte 7 down to 0 while shifting left makes the byte read at i = 7 the most
        // significant.
        for (int i = 7; i >= 0; i--) {
            header = data[i + 1];
            footer = data[data.length - 1 - i - 8];
            trailer = data[data.length - i - 1];

            if ((checksum >> i & 0x01) > 0) {
                lg = (header & 0xFFL) | lg << 8;
                lh = (footer & 0xFFL) | lh << 8;
                li = (trailer & 0xFFL) | li << 8;
            } else {
                lh = (header & 0xFFL) | lh << 8;
                lg = (footer & 0xFFL) | lg << 8;
                li = (trailer & 0xFFL) | li << 8;
            }
        }

        long tmpVal;
        // Unmasks data.length - 25 bytes from data[9]. For encoder output of 52 + n bytes this is
        // 27 + n, exactly the content. Here checksum and header are reused to hold the masked byte
        // and the mask byte.
        for (int i = 0; i < result.length - 24 - 1; i++) {
            switch (i % 3) {
                case 0:
                    tmpVal = lg;
                    break;
                case 1:
                    tmpVal = lh;
                    break;
                case 2:
                    tmpVal = li;
                    break;
                default:
                    tmpVal = lg;
                    break;
            }

            checksum = data[i + 9];
            header = (byte) ((tmpVal >> (8 * (i / 3))) & 0xFF);
            result[i] = (byte) (checksum ^ header);
        }

        byte[] c = new byte[8];
        byte[] d = new byte[8];
        byte[] f = new byte[8];

        System.arraycopy(result, 0, c, 0, 8);
        System.arraycopy(result, 10, d, 0, 8);
        System.arraycopy(result, 18, f, 0, 8);

        // Subtracts the +1 that encodeRecord added. With exactly 51 bytes, result[26] is never
        // written and stays 0, so size is -1 and the license is null.
        int size = result[26] - 1;
        byte[] e = null;

        if (size > 0) {
            e = new byte[size];
            System.arraycopy(result, 27, e, 0, size);
        }

        // The arguments are version, licensed flag, createdAt, installTime, license and validity;
        // the license comes before validity here.
        TrackRecord record = new TrackRecord(
                result[8],
                result[9] == (byte) 0x82,
                bytesToLong(c),
                bytesToLong(d),
                size > 0 ? new String(e) : null,
                bytesToLong(f));

        return record;
    }

    /**
     * Returns true only when an adapter exists, is on, and reports the headset profile connected.
     * The permission lint is silenced, so callers must hold the connect permission that
     * hasBluetoothConnectPermission checks on newer APIs.
     */
    @SuppressLint("MissingPermission")
    public static boolean isHeadsetConnected(Context context) {
        BluetoothAdapter adapter = getBluetoothAdapter(context);

        return null != adapter && adapter.isEnabled() && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothHeadset.STATE_CONNECTED;
    }

    /**
     * Before O it compares the class name against the running services. From O on it returns true
     * when any installed package declares a service with that class name. Any exception gives
     * false.
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        int versionCode = Build.VERSION.SDK_INT;

        try {
            if (versionCode < Build.VERSION_CODES.O) {
                String serviceClassName = serviceClass.getName();
                ActivityManager manager = (ActivityManager) context.getSystemService(StringConstants.strings[214]);

                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                    if (serviceClassName.equals(service.service.getClassName())) {
                        return true;
                    }
                }
            } else {
                String serviceClassName = serviceClass.getName();
                PackageManager manager = context.getPackageManager();

                for (PackageInfo info : manager.getInstalledPackages(PackageManager.GET_SERVICES)) {
                    if (info.services != null) {
                        for (int i = 0; i < info.services.length; i++) {
                            if (serviceClassName.equals(info.services[i].name)) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Writes x high byte first into 8 bytes, so 1L becomes seven zero bytes and then 0x01; the
     * catch is empty because an in-memory stream does not throw here.
     */
    private static byte[] longToBytes(long x) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            dos.writeLong(x);
            dos.flush();
        } catch (IOException ignored) {
        }
        return bos.toByteArray();
    }

    public static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Acts only on a stored record marked licensed and starts a LicenseRefreshTask on a new thread
     * when any of the three checks holds. A missing, unreadable or unlicensed record triggers
     * nothing.
     */
    public static void refreshLicenseIfNeeded(MainActivity activity) {
            String value = SettingsStore.getSavedValue(activity.getContext());
            TrackRecord record = decodeRecord(value);

            if (record != null && record.licensed) {
                long currentTimeMillis = System.currentTimeMillis();
                // validity period elapsed
                boolean licenseNeedsRefresh = (record.createdAt + record.validity) < currentTimeMillis;
                // 15 days
                licenseNeedsRefresh |= record.validity > 15 * 24 * 3600 * 1000L;
                // Detect time set prior to the license creation date (time shift)
                licenseNeedsRefresh |= record.createdAt > currentTimeMillis;

                // Example: a record created at time t with a 2-day validity needs a refresh once
                // the current time passes t + 172,800,000 ms.
                if (licenseNeedsRefresh) {
                    new Thread(new LicenseRefreshTask(activity)).start();
                }
            }
    }

    public static void setBackgroundColorRes(Context context, View view, int colorRes) {
        Resources resources = context.getResources();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setBackgroundColor(resources.getColor(colorRes, null));
        } else {
            view.setBackgroundColor(resources.getColor(colorRes));
        }
    }

    /**
     * Reuses the stored record when its installTime matches the package's first install time and
     * then updates only createdAt; in that case the setup and license arguments are not applied.
     * Otherwise it starts a new version-1 record. Each call takes fresh masks from two random
     * UUIDs and a new validity, so repeated calls give different strings.
     */
    public static String generateLicense(boolean setup, String license, Context context) {
        String settingsValue = SettingsStore.getSavedValue(context);
        TrackRecord record = parseRecord(settingsValue);
        UUID uuid = UUID.randomUUID();
        long install_date = 0L;

        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // If the package lookup fails, install_date stays 0 and is compared and stored as 0.
            install_date = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        if (record == null || record.installTime != install_date) {
            record = new TrackRecord((byte) 1, setup, System.currentTimeMillis(), install_date, license);
        } else {
            record.createdAt = System.currentTimeMillis();
        }

        record.maskLow = uuid.getLeastSignificantBits();
        record.maskHigh = uuid.getMostSignificantBits();

        uuid = UUID.randomUUID();

        record.maskExtra = uuid.getLeastSignificantBits();

        long msb = uuid.getMostSignificantBits();

        // random validity period of up to 15 days
        msb %= 15 * 24 * 3600 * 1000L -
                12 * 3600 * 1000L;
        // The remainder lies strictly between -L and L, with L = 1,252,800,000 ms. Adding 12 h and
        // taking the absolute value gives 0 up to just under 15 days: a remainder of 100,000,000
        // gives 143,200,000 ms, and -100,000,000 gives 56,800,000 ms, below 12 hours.
        msb += 12 * 3600 * 1000L;
        msb = Math.abs(msb);
        record.validity = msb;
        return AppUtils.encodeRecord(record);
    }

    public static void setTextAppearanceCompat(Context context, TextView textView, int appearance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAppearance(appearance);
        } else {
            textView.setTextAppearance(context, appearance);
        }
    }

    public static void styleText(Context context, TextView textView, int appearance, int backgroundColor) {
        setTextAppearanceCompat(context, textView, appearance);
        setBackgroundColorRes(context, textView, backgroundColor);
    }

    /**
     * view must be a TextView, or the cast throws ClassCastException.
     */
    public static void setTextColorRes(Context context, View view, int colorRes) {
        Resources resources = context.getResources();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((TextView) view).setTextColor(resources.getColor(colorRes, null));
        } else {
            ((TextView) view).setTextColor(resources.getColor(colorRes));
        }
    }

    public static void setGrayTextColor(Context context, TextView textView) {
        Resources resources = context.getResources();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextColor(resources.getColor(android.R.color.darker_gray, null));
        } else {
            textView.setTextColor(resources.getColor(android.R.color.darker_gray));
        }
    }

    /**
     * Below S, connect access needs no runtime grant, so this returns true. From S on, entry 179
     * of the table must name the permission to check.
     */
    public static boolean hasBluetoothConnectPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }

        return androidx.core.content.ContextCompat.checkSelfPermission(context, StringConstants.strings[179]) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Valid only when the stored record parses, is marked licensed and its installTime is not
     * earlier than the package's first install time. A record with installTime 1000 against a
     * first install at 2000 is invalid. If the package lookup fails, the licensed flag alone
     * decides.
     */
    public static boolean isLicenseValid(Context context) {
        String value = SettingsStore.getSavedValue(context);
        if (null == value) {
            return false;
        }
        TrackRecord record = AppUtils.parseRecord(value);
        if (null == record) {
            return false;
        } else {
            // invalidate license if installation date is mismatched
            boolean valid;
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                valid = record.licensed && record.installTime >= info.firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                valid = record.licensed;
            }
            return valid;
        }
    }
}
