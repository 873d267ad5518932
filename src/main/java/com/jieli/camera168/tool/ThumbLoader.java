/*
 * Keeps a memory-bounded cache of thumbnail bitmaps keyed by timestamps rounded down to a whole
 * thousand, plus a list of those rounded keys. Bitmaps enter through saveCacheBitmap, decoded at
 * reduced size when given raw bytes. They leave by LRU eviction, removeCacheBitmap or
 * clearLruCache, and the eviction hook and the removal methods keep the key list in step with the
 * cache. getRequestThumbNum uses that list to pick out the uncached timestamps in a requested
 * batch. One lazily created instance holds all of this state.
 */
package com.jieli.camera168.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.LruCache;

import com.jieli.camera168.model.RequestThumbNum;
import com.jieli.camera168.util.JL_Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 缩略图加载帮助类,LRU算法缓存
 */
public class ThumbLoader {
    private static volatile ThumbLoader instance = null;
    /**
     * Sized in kilobytes: sizeOf reports each bitmap in KB, so the limit given below is a KB
     * budget.
     */
    private LruCache<Long, Bitmap> mThumbCache;
    private static String TAG = "ThumbLoader";
    /**
     * Rounded timestamps currently cached, without duplicates; null until the first save.
     */
    private ArrayList<Long> mCacheTimeList;

    private ThumbLoader() {
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);//获取手机分配给软件的最大内存
        // Example: a 256 MB heap limit gives maxMemory 262144 KB and a cache of 32768 KB.
        int cacheSize = maxMemory / 8;//设置缓存内存大小为最大内存的1/8
        mThumbCache = new LruCache<Long, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(Long key, Bitmap bitmap) {
                return sizeOfBitmap(bitmap);
            }

            @Override
            protected void entryRemoved(boolean evicted, Long key, Bitmap oldValue, Bitmap newValue) {
                if (evicted) {
                    removeCacheTimestamp(key);
                }
            }
        };
    }

    public static ThumbLoader getInstance() {
        if (null == instance) {
            synchronized (ThumbLoader.class) {
                if (null == instance) {
                    instance = new ThumbLoader();
                }
            }
        }
        return instance;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        clearLruCache();
    }

    private int sizeOfBitmap(Bitmap bitmap) {
        // From API 19 the full allocated buffer is counted rather than just the pixel bytes.
        // Integer division means a bitmap under 1 KB counts as 0.
        if (Build.VERSION.SDK_INT >= 19) {
            return bitmap.getAllocationByteCount() / 1024;
        } else {
            return bitmap.getByteCount() / 1024;
        }
    }

    public Bitmap getCacheBitmap(long timestamp) {
        if (null != mThumbCache && timestamp > 0) {
            return mThumbCache.get(formatTimestamp(timestamp));
        }
        return null;
    }

    public void saveCacheBitmap(long timestamp, byte[] imgData) {
        if (timestamp <= 0 || null == imgData) return;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Each side is cut to a quarter and each pixel takes 2 bytes, so a 640x480 image becomes
        // 160x120, about 37 KB. If decoding fails, the null bitmap is dropped by the overload
        // below.
        options.inSampleSize = 4;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length, options);
        saveCacheBitmap(timestamp, bitmap);
    }

    public void saveCacheBitmap(long timestamp, Bitmap bitmap) {
        if (timestamp <= 0 || null == mThumbCache || null == bitmap) return;
        // The same rounded key is used for the cache and the list. Timestamps within the same
        // thousand therefore share one entry, and a later put replaces the earlier bitmap.
        mThumbCache.put(formatTimestamp(timestamp), bitmap);
        putCacheTimestamp(formatTimestamp(timestamp));
    }

    public void removeCacheBitmap(long timestamp) {
        if (timestamp <= 0 || null == mThumbCache) return;
        // This uses the rounded timestamp, matching the keys used when saving.
        Bitmap bitmap = mThumbCache.remove(formatTimestamp(timestamp));
        removeCacheTimestamp(formatTimestamp(timestamp));
        // The removed bitmap is recycled, so any view still holding it must not draw it
        // afterwards.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private void putCacheTimestamp(long timestamp) {
        if (timestamp > 0) {
            if (null == mCacheTimeList)
                mCacheTimeList = new ArrayList<>();
            if (!mCacheTimeList.contains(timestamp)) {
                mCacheTimeList.add(timestamp);
            }
        }
    }

    private void removeCacheTimestamp(long timestamp) {
        if (timestamp > 0 && null != mCacheTimeList) {
            mCacheTimeList.remove(Long.valueOf(timestamp));
        }
    }

    /**
     * Returns the live list, not a copy, and it is null if nothing has been saved yet.
     */
    public List<Long> getCacheTimeList() {
        return mCacheTimeList;
    }

    /**
     * Returns null for a null or empty list. The result starts as code 1 with the whole list as
     * front, which stands when nothing is cached. Otherwise uncached timestamps before the first
     * cached one go to the front list and those after it to the rear list. If another cached
     * timestamp follows a rear entry, the whole input becomes the front list and the rear is
     * dropped. All cached gives code 0 with both lists null, and a front and a rear both present
     * gives code 2.
     */
    public RequestThumbNum getRequestThumbNum(List<Long> dataList) {
        RequestThumbNum requestNum = null;
        if (null != dataList && dataList.size() > 0) {
            requestNum = new RequestThumbNum(1);
            requestNum.setFrontList(dataList);
            if (null != mCacheTimeList && mCacheTimeList.size() > 0) {
                JL_Log.d(TAG, "getRequestThumbNum :: mCacheTimeList = " + mCacheTimeList + "\ndataList = " + dataList);
                List<Long> frontList = new ArrayList<>();
                List<Long> rearList = new ArrayList<>();
                boolean isFront = true;
                for (int i = 0; i < dataList.size(); i++) {
                    // Example: for [A, B, C, D, E] with only C cached, A and B go front and D and
                    // E rear, giving code 2. For [A, B, C, D] with B and D cached, reaching D with
                    // C in the rear resends all four as front, with code 1.
                    long timestamp = dataList.get(i);
                    // Cached items are looked up by the rounded timestamp, as the time list holds
                    // rounded values.
                    if (!mCacheTimeList.contains(formatTimestamp(timestamp))) {
                        if (isFront)
                            frontList.add(timestamp);
                        else
                            rearList.add(timestamp);
                    } else {
                        if (isFront)
                            isFront = false;
                        if (rearList.size() > 0) {
                            requestNum.setFrontList(dataList);
                            requestNum.setRearList(null);
                            frontList = dataList;
                            rearList.clear();
                            break;
                        }
                    }
                }
                if (frontList.size() > 0)
                    requestNum.setFrontList(frontList);
                if (rearList.size() > 0)
                    requestNum.setRearList(rearList);
                if (frontList.size() == 0 && rearList.size() == 0) {
                    requestNum.setResult(0);
                    requestNum.setFrontList(null);
                    requestNum.setRearList(null);
                }
                if (frontList.size() > 0 && rearList.size() > 0) {
                    requestNum.setResult(2);
                }
            }
        }
        JL_Log.d(TAG, "getRequestThumbNum :: number = " + requestNum);
        return requestNum;
    }


    /**
     * Keeps all decimal digits except the last three, which become zeros, so 1234567 becomes
     * 1234000. A value with fewer than three digits, or exactly three such as 999, gives 0, which
     * putCacheTimestamp does not record.
     */
    public static long formatTimestamp(long timestamp) {
        String str = String.valueOf(timestamp);
        if (str.length() < 3) return 0;
        str = str.substring(0, str.length() - 3) + "000";
        return Long.valueOf(str);
    }

    public void clearLruCache() {
        if (null != mThumbCache) {
            // evictAll reports each entry as evicted, so the hook also removes keys from the list;
            // the clear below covers anything left.
            mThumbCache.evictAll();
        }
        if (null != mCacheTimeList) {
            mCacheTimeList.clear();
        }
        // Asks the runtime to collect the released bitmaps; the call is only a hint.
        System.gc();
    }
}
