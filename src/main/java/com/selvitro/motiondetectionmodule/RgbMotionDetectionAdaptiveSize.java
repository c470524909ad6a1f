/*
 * Decides whether motion happened between successive frames of packed int pixels by comparing the
 * lowest 8 bits of each pixel with a reference frame, kept in mPrevious, that slowly follows the
 * input. The first call, and the first call after a reset, only stores the frame and reports no
 * motion. Later calls visit a grid of samples 9 pixels apart. They count samples that changed and
 * have at least 6 of 12 nearby pixels that also changed by mPixelThreshold, and mark changed
 * samples in red in original and, optionally, originalColor. The count is compared with the scaled
 * threshold and also written to TextToDisplay.
 */
package com.selvitro.motiondetectionmodule;

// RGB-based motion detection that samples a sparse grid and counts changed neighbours
public final class RgbMotionDetectionAdaptiveSize implements IMotionDetection
{
    /**
     * The constructor overwrites this with the caller's threshold divided by 100, and it is
     * compared against a count of grid samples, not pixels.
     */
    public int         mThreshold = 1000;
    public int         mPixelThreshold = 18;
    public int []      mPrevious = null ;
    public int         mPreviousWidth = 0, mPreviousHeight = 0;
    public boolean     isMotionOnPreview = false;
    /**
     * mod2 and mod4 are the inner and outer horizontal neighbour offsets; width2 and width4 are
     * the same offsets in whole rows, recomputed from width on every compared frame.
     */
    public int width2, width4, mod2=2, mod4=4;
    public int[] original = null; // Pointer to be later used to draw the images with differences marked
    public boolean saveMotionBMP  = false;
    public int []      originalColor = null;
    public String      TextToDisplay = "";
    public boolean IsResetWasSet = false;

    public RgbMotionDetectionAdaptiveSize(int threshold  , int pixelthreshold , boolean savebmp )
    {
        // Integer division drops the remainder, e.g. 1500 becomes 15 and anything under 100
        // becomes 0; with 0 every compared frame reports motion because the count is never below
        // 1.
        mThreshold        = threshold / 100;
        isMotionOnPreview = true;
        saveMotionBMP = savebmp;
        // A zero or negative value keeps the default of 18 rather than disabling the per-pixel
        // test.
        if ( pixelthreshold > 0 )
            mPixelThreshold = pixelthreshold;
    }

    @Override
    public void SetThreshold( int threshold )
    {
        mThreshold = threshold / 100 ;
    }

    @Override
    public boolean detect(final int width, final int height, final int[] newPix ) {
        // A pending reset, set when a frame of a different size arrived, discards the reference so
        // this frame becomes the new one.
        if ( IsResetWasSet ) {
            mPrevious = null ;
            IsResetWasSet = false ;
        }

        if ( mPrevious == null ) {
            // The frame is copied so later writes to the caller's array do not alter the
            // reference; with nothing to compare against yet, no motion is reported.
            mPrevious = newPix.clone();
            mPreviousWidth = width;
            mPreviousHeight = height;
            IsResetWasSet = false ;
            return false ;
        } else {
            if ( isMotionOnPreview ) {
                // A fresh overlay is allocated each compared frame, so marks never carry over from
                // earlier frames.
                original = new int[newPix.length];
                for (int i = 0; i < original.length; i++) {
                    original[i] = 0;
                }
            }

            if ( saveMotionBMP ) {
                // The current frame is copied so red marks can be drawn on it without touching
                // newPix.
                originalColor = newPix.clone();
            }

            int i = -1;
            boolean isOverThreshold = true;
            int p1, p2, p3, p4, dif, cur, prev;
            // The count is local here, so callers see it only through TextToDisplay.
            int totDifferentPixels = 0 ;
            int changedNeighbours ;

            int dif1 ;

            width2 = mod2*width;
            width4 = mod4*width;
            if (mPrevious != null) {
                // A size change means the reference no longer lines up with the frame: motion is
                // reported at once, and the reset flag makes the next call take a new reference,
                // while TextToDisplay keeps its previous text.
                if (newPix.length != mPrevious.length || mPreviousWidth != width || mPreviousHeight != height
                )
                {
                    IsResetWasSet = true;
                    return true;
                } else {
                    // Samples sit 9 pixels apart in both directions, starting 4 in from each edge,
                    // which keeps every offset of up to 4 columns and 4 rows inside the frame; for
                    // width 100 the columns are 4, 13, 22, ..., 94.
                    for (int j = mod4; j < (height-mod4); j+=(1+(mod4*2)) )
                    {
                        i = j*width + mod4 ;
                        for (int k = mod4; k < (width-mod4); k+=(1+(mod4*2)), i+=(1+(mod4*2)) )
                        {
                            cur = (newPix[i] & 0xFF );
                            prev = (mPrevious[i] & 0xFF); // We & 0xFF so that (int)100 and (byte)100 is the same number

                            dif = Math.abs(cur - prev) ;

                            // Neighbours are examined only when the sample itself changed; each of
                            // the 12 offsets (±2 and ±4 columns, ±2 and ±4 rows, and the four
                            // corners 4 rows and 4 columns away) adds one when its change also
                            // reaches mPixelThreshold.
                            if ( dif >= mPixelThreshold )
                            {
                                changedNeighbours = 0 ;
                                // Neighbour differences are taken on the same byte as the sampled pixel's
                                p1 = Math.abs(((newPix[i - mod4] & 0xFF) - (mPrevious[i - mod4] & 0xFF)));
                                if ( p1 >= mPixelThreshold ) changedNeighbours++;
                                    p2 = Math.abs(((newPix[i + mod4] & 0xFF) - (mPrevious[i+ mod4] & 0xFF)));
                                    if ( p2 >= mPixelThreshold ) changedNeighbours++;
                                        p3 = Math.abs((((newPix[i - width4]) & 0xFF) - ((mPrevious[i - width4]) & 0xFF)));
                                        if ( p3 >= mPixelThreshold ) changedNeighbours++;
                                            p4 = Math.abs(((newPix[i + width4] & 0xFF) - ((mPrevious[i + width4]) & 0xFF)));
                                            if ( p4 >= mPixelThreshold ) changedNeighbours++;
                                                dif1 = Math.abs(((newPix[i - width4 + mod4] & 0xFF) - (mPrevious[i - width4 + mod4] & 0xFF)));
                                                if ( dif1 >= mPixelThreshold ) changedNeighbours++;
                                                    dif1 = Math.abs(((newPix[i + width4 - mod4] & 0xFF) - ((mPrevious[i + width4 - mod4]) & 0xFF)));
                                                    if ( dif1 >= mPixelThreshold ) changedNeighbours++;
                                                        dif1 = Math.abs(((newPix[i - width4 - mod4] & 0xFF) - (mPrevious[i - width4 - mod4] & 0xFF)));
                                                        if ( dif1 >= mPixelThreshold ) changedNeighbours++;
                                                            dif1 = Math.abs(((newPix[i + width4 + mod4] & 0xFF) - ((mPrevious[i + width4 + mod4]) & 0xFF)));
                                                            if ( dif1 >= mPixelThreshold ) changedNeighbours++;
                                                                dif1 = Math.abs(((newPix[i - mod2] & 0xFF) - (mPrevious[i - mod2] & 0xFF)));
                                                                if ( dif1 >= mPixelThreshold ) changedNeighbours++;
                                                                    dif1 = Math.abs(((newPix[i + mod2] & 0xFF) - ((mPrevious[i + mod2]) & 0xFF)));
                                                                    if ( dif1 >= mPixelThreshold ) changedNeighbours++;
                                                                        dif1 = Math.abs(((newPix[i - width2] & 0xFF) - (mPrevious[i - width2] & 0xFF)));
                                                                        if ( dif1 >= mPixelThreshold ) changedNeighbours++;
                                                                            dif1 = Math.abs(((newPix[i + width2] & 0xFF) - ((mPrevious[i + width2]) & 0xFF)));
                                                                            if ( dif1 >= mPixelThreshold ) changedNeighbours++;

                                // Only samples with more than 5 changed neighbours are counted, but every changed sample is marked
                                if ( changedNeighbours > 5 ) totDifferentPixels++;

                                // The marks cover the sample and its eight straight-line
                                // neighbours but not the corners, whatever changedNeighbours was.
                                if ( isMotionOnPreview ) {
                                    original[i] = 0xFFFF0000;
                                    original[i+mod4] = 0xFFFF0000; original[i-mod4] = 0xFFFF0000;
                                    original[i+width4] = 0xFFFF0000; original[i-width4] = 0xFFFF0000;
                                    original[i+mod2] = 0xFFFF0000; original[i-mod2] = 0xFFFF0000;
                                    original[i+width2] = 0xFFFF0000; original[i-width2] = 0xFFFF0000;
                                }
                                if ( saveMotionBMP )
                                {
                                    originalColor[i] = 0xFFFF0000;
                                    originalColor[i+mod4] = 0xFFFF0000; originalColor[i-mod4] = 0xFFFF0000;
                                    originalColor[i+width4] = 0xFFFF0000; originalColor[i-width4] = 0xFFFF0000;
                                    originalColor[i+mod2] = 0xFFFF0000; originalColor[i-mod2] = 0xFFFF0000;
                                    originalColor[i+width2] = 0xFFFF0000; originalColor[i-width2] = 0xFFFF0000;
                                }
                            }
                            // Keep 70% of the previous image to help with the otherwise immediate removal of anything that stopped moving
                            mPrevious[i] =  ( ( (prev*7) + (cur*3) )/10 );
                            // The blend runs only after every read for this sample, because the
                            // tests above must see the old reference. Samples 9 apart with a reach
                            // of 4 never share pixels, so each pixel is blended at most once per
                            // frame. Example: reference 100, new 200 gives (700 + 600) / 10 = 130,
                            // and stored values stay in 0 to 255.
                            for (int n : new int[] { mod4, width4, width4 + mod4, width4 - mod4, mod2, width2 }) {
                                mPrevious[i+n] =  ( ( ((mPrevious[i+n] & 0xFF)*7) + ((newPix[i+n] & 0xFF)*3) )/10 );
                                mPrevious[i-n] =  ( ( ((mPrevious[i-n] & 0xFF)*7) + ((newPix[i-n] & 0xFF)*3) )/10 );
                            }
                        }
                    }
                }

                // Flooring at 1 keeps the display above 0 and makes a threshold of 0 always report
                // motion.
                if ( totDifferentPixels <= 0 ) totDifferentPixels = 1;

                // The test is strict, so a count equal to mThreshold is not motion.
                isOverThreshold = ( totDifferentPixels > mThreshold );
                TextToDisplay = String.format("%d / %d", totDifferentPixels , mThreshold);
                return (isOverThreshold);
            } else {
                return false;
            }
        }
    }

}
