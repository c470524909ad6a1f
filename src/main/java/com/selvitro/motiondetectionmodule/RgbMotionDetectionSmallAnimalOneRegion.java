/*
 * Detects motion by comparing the lowest 8 bits of pixels against a reference frame, kept in
 * mPrevious, that slowly follows the input. The first call, and the first call after a size
 * change, only stores the frame and reports no motion. Later calls visit samples 5 pixels apart
 * and count one only when the sample and all eight pixels 1 and 2 columns or rows away changed by
 * at least mPixelThreshold. Each counted sample is marked with those nine pixels in red. The
 * reference around every sample is then blended 80/20 toward the new frame, and the count, left in
 * totDifferentPixels, is compared with the scaled threshold and shown in TextToDisplay.
 */
package com.selvitro.motiondetectionmodule;

// Small animal motion detection that requires all eight surrounding samples to change
public final class RgbMotionDetectionSmallAnimalOneRegion implements IMotionDetection
{
    /**
     * Public so callers can read the last count after detect; it is reset to 0 when a frame is
     * compared and is at least 1 after a completed scan.
     */
    public int         totDifferentPixels = 0;
    public int         mThreshold = 1000;
    public int         mPixelThreshold = 18;
    public int []      mPrevious = null ;
    public int         mPreviousWidth = 0, mPreviousHeight = 0;
    public boolean     isMotionOnPreview = false;
    public int[] original = null; // Pointer to be later used to draw the images with differences marked
    public boolean saveMotionBMP  = false;
    public int []      originalColor = null;
    public String      TextToDisplay = "";
    public boolean IsResetWasSet = false;

    public RgbMotionDetectionSmallAnimalOneRegion(int threshold  , int pixelthreshold , boolean savebmp )
    {
        // Integer division, e.g. 3000 becomes 100; values below 30 give 0, so any compared frame
        // is motion because the count is floored at 1.
        mThreshold        = threshold / 30;
        isMotionOnPreview = true;
        saveMotionBMP = savebmp;
        if ( pixelthreshold > 0 )
            mPixelThreshold = pixelthreshold;
    }

    @Override
    public void SetThreshold( int threshold )
    {
        mThreshold = threshold/30 ;
    }

    @Override
    public boolean detect(final int width, final int height, final int[] newPix ) {

        // The flag set on a size change is consumed here, so this frame becomes the new reference.
        if ( IsResetWasSet ) {
            mPrevious = null ;
            IsResetWasSet = false ;
        }

        if ( mPrevious == null ) {
            mPrevious = newPix.clone();
            mPreviousWidth = width;
            mPreviousHeight = height;
            IsResetWasSet = false ;
            return false ;
        } else {
            if ( isMotionOnPreview ) {
                original = new int[newPix.length];
                for (int i = 0; i < original.length; i++) {
                    original[i] = 0;
                }
            }

            // The current frame is copied so red marks can be drawn on it without touching newPix.
            if ( saveMotionBMP ) {
                originalColor = newPix.clone();
            }

            int i = -1;
            int pixel;
            boolean isOverThreshold = true;
            totDifferentPixels = 0;
            int p1, dif;

            if (mPrevious != null) {
                // A size change reports motion at once, with the count left at 0 and the reset
                // flag set for the next call; TextToDisplay is not refreshed.
                if (newPix.length != mPrevious.length || mPreviousWidth != width || mPreviousHeight != height
                )
                {
                    IsResetWasSet = true;
                    return true;
                } else {
                    int step = 2 ;
                    int step2 = 5 ;
                    int two_width = step*width ;
                    int one_width = width ;
                    // Samples start 2 in from each edge and step 5 pixels, so the reach of 2
                    // columns and 2 rows (two_width) stays inside the frame; for height 12 the
                    // rows are 2 and 7.
                    for (int j = step; j < height - step; j+=step2 )
                    {
                        i = j*width + step;
                        for (int k = step; k < width - step; k+=step2, i+=step2)
                        {
                            pixel = (newPix[i] & 0xFF );
                            // p1 keeps the sample's reference value until the blend below, which
                            // relies on it.
                            p1 = (mPrevious[i] & 0xFF) ; // We & 0xFF so that (int)100 and (byte)100 is the same number

                            dif = Math.abs(pixel-p1) ;

                            // The && chain reads neighbours only until the first one below
                            // mPixelThreshold, so unchanged areas cost one comparison per sample.
                            if ( dif >= mPixelThreshold )
                            {
                                // Neighbour differences are taken on the same byte as the sampled pixel's
                                if ( (Math.abs( (newPix[i - step] & 0xFF) - (mPrevious[i - step] & 0xFF)) >= mPixelThreshold )
                                        &&
                                    (Math.abs( (newPix[i + step] & 0xFF) - (mPrevious[i + step] & 0xFF)) >= mPixelThreshold )
                                        &&
                                    (Math.abs( (newPix[i - two_width] & 0xFF) - ((mPrevious[i - two_width]) & 0xFF)) >= mPixelThreshold )
                                        &&
                                    (Math.abs( (newPix[i + two_width] & 0xFF) - ((mPrevious[i + two_width]) & 0xFF)) >= mPixelThreshold )
                                        &&
                                    (Math.abs( (newPix[i - 1] & 0xFF) - (mPrevious[i - 1] & 0xFF)) >= mPixelThreshold )
                                        &&
                                        (Math.abs( (newPix[i + 1] & 0xFF) - (mPrevious[i + 1] & 0xFF)) >= mPixelThreshold )
                                            &&
                                        (Math.abs( (newPix[i - one_width] & 0xFF) - (mPrevious[i - one_width] & 0xFF)) >= mPixelThreshold )
                                            &&
                                        (Math.abs( (newPix[i + one_width] & 0xFF) - (mPrevious[i + one_width] & 0xFF)) >= mPixelThreshold )
                                )
                                {
                                    totDifferentPixels++;
                                    if ( isMotionOnPreview ) {
                                        original[i] = 0xFFFF0000;
                                        original[i+1] = 0xFFFF0000; original[i-1] = 0xFFFF0000; original[i - one_width] = 0xFFFF0000; original[i + one_width] = 0xFFFF0000;
                                        original[i+step] = 0xFFFF0000; original[i-step] = 0xFFFF0000;
                                        original[i+two_width] = 0xFFFF0000; original[i-two_width] = 0xFFFF0000;
                                    }
                                    if ( saveMotionBMP )
                                    {
                                        originalColor[i] = 0xFFFF0000;
                                        originalColor[i+1] = 0xFFFF0000; originalColor[i-1] = 0xFFFF0000; originalColor[i - one_width] = 0xFFFF0000; originalColor[i + one_width] = 0xFFFF0000;
                                        originalColor[i+step] = 0xFFFF0000; originalColor[i-step] = 0xFFFF0000;
                                        originalColor[i+two_width] = 0xFFFF0000; originalColor[i-two_width] = 0xFFFF0000;
                                    }
                                }
                            }
                            // Keep 80% of the previous image to help with the otherwise immediate removal of anything that stopped moving
                            mPrevious[i] =  ( ( (p1*8) + (pixel*2) )/10 );
                            // Blending runs after the tests so they compare against the old
                            // reference. A reach of 2 with a 5-pixel step means neighbourhoods
                            // never overlap, so each of the nine pixels is blended once per frame.
                            // Example: reference 50, new 150 gives (400 + 300) / 10 = 70, and
                            // stored values stay in 0 to 255.
                            for (int n : new int[] { 1, step, one_width, two_width }) {
                                mPrevious[i+n] =  ( ( ((mPrevious[i+n] & 0xFF)*8) + ((newPix[i+n] & 0xFF)*2) )/10 );
                                mPrevious[i-n] =  ( ( ((mPrevious[i-n] & 0xFF)*8) + ((newPix[i-n] & 0xFF)*2) )/10 );
                            }
                        }
                    }
                }

                // Floored at 1 for display; a count equal to mThreshold does not count as motion.
                if ( totDifferentPixels <= 0 ) totDifferentPixels = 1;

                isOverThreshold = ( totDifferentPixels > mThreshold );
                TextToDisplay = String.format("%d / %d", totDifferentPixels , mThreshold);
                return (isOverThreshold);
            } else {
                return false;
            }
        }
    }

}
