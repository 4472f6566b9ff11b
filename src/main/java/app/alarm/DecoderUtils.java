/*
 * Each method makes one fixed call on its argument, so callers can set ImageDecoder allocator and
 * memory policy, or Ringtone looping, through a single helper.
 */
package app.alarm;

import android.graphics.ImageDecoder;
import android.media.Ringtone;

// Static wrappers around ImageDecoder and Ringtone calls
public abstract class DecoderUtils {
    
    public static void setHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
    
    public static void enableRingtoneLooping(Ringtone ringtone) {
        ringtone.setLooping(true);
    }
    
    /**
     * Only casts; a non-Source argument throws ClassCastException, otherwise nothing happens.
     */
    public static void checkImageSource(Object source) {
        ImageDecoder.Source imageSource = (ImageDecoder.Source) source;
    }
    
    public static void setSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
    
    public static void applyMemorySizePolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }
}
