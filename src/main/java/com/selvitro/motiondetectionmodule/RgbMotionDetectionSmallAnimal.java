/*
 * Detects motion by comparing each frame's pixels, by their lowest 8 bits, directly with the frame
 * from the previous call. The first call only stores a reference and reports no motion. Later
 * calls visit samples 5 pixels apart and count those where the sample and all four pixels 2
 * columns and 2 rows away changed by at least mPixelThreshold, marking each one in red. Every
 * compared call ends by replacing the reference with a copy of the whole current frame, so nothing
 * is averaged over time.
 */
package com.selvitro.motiondetectionmodule;

// RGB-based motion detection tuned for small animal monitoring
public final class RgbMotionDetectionSmallAnimal implements IMotionDetection
{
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

    public RgbMotionDetectionSmallAnimal(int threshold  , int pixelthreshold , boolean savebmp )
    {
        // Integer division, e.g. 3000 becomes 200; values below 15 become 0, which, with the count
        // floored at 1, makes every compared frame report motion.
        mThreshold        = (threshold / 15);
        isMotionOnPreview = true;
        saveMotionBMP = savebmp;
        if ( pixelthreshold > 0 )
            mPixelThreshold = pixelthreshold;
    }

    @Override
    public void SetThreshold( int threshold )
    {
        mThreshold = (threshold/15) ;
    }

    @Override
    public boolean detect(final int width, final int height, final int[] newPix ) {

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

            if ( saveMotionBMP ) {
                originalColor = newPix.clone();
            }

            int i = -1;
            boolean isOverThreshold = true;
            int p1, p2, p3, p4, dif;
            // The count is local, so callers see it only through TextToDisplay.
            int totDifferentPixels = 0 ;

            if (mPrevious != null) {
                // A size change reports motion without scanning, then falls through so the new
                // frame becomes the reference at once; no reset flag is involved, and
                // TextToDisplay keeps its last text.
                if (newPix.length != mPrevious.length || mPreviousWidth != width || mPreviousHeight != height
                )
                {
                    isOverThreshold = true;
                } else {
                    int skip = 2 ;
                    int skip2 = width*skip ;
                    // Samples start 2 in from each edge and are 5 apart, so the ±2 column and
                    // ±skip2 row offsets stay inside the frame; for width 20 the columns are 2, 7,
                    // 12 and 17.
                    for (int j = skip; j < height-skip; j+=(skip+skip+1) )
                    {
                        i = j*width + skip;
                        for (int k = skip; k < width-skip; k+=(skip+skip+1), i+=(skip+skip+1) )
                        {
                            // p2 and p1 first hold the current and reference values of the sample,
                            // then are reused for neighbour differences once the sample passes.
                            p2 = (newPix[i] & 0xFF );
                            p1 = (mPrevious[i] & 0xFF); // We & 0xFF so that (int)100 and (byte)100 is the same number

                            dif = Math.abs(p2 - p1) ;

                            if ( dif >= mPixelThreshold )
                            {
                                // Neighbour differences are taken on the same byte as the sampled pixel's
                                p1 = Math.abs(((newPix[i - skip] & 0xFF) - (mPrevious[i - skip] & 0xFF)));

                                // The nested tests stop at the first neighbour below
                                // mPixelThreshold, so a sample counts only when all four changed.
                                if ( p1 >= mPixelThreshold ) {
                                    p2 = Math.abs(((newPix[i + skip] & 0xFF) - (mPrevious[i + skip] & 0xFF)));
                                    if ( p2 >= mPixelThreshold ) {
                                        p3 = Math.abs((((newPix[i - skip2]) & 0xFF) - ((mPrevious[i - skip2]) & 0xFF)));
                                        if ( p3 >= mPixelThreshold ) {
                                            p4 = Math.abs(((newPix[i + skip2] & 0xFF) - ((mPrevious[i + skip2]) & 0xFF)));
                                            if ( p4 >= mPixelThreshold ) {
                                                totDifferentPixels++;
                                                if ( isMotionOnPreview ) {
                                                    original[i] = 0xFFFF0000;
                                                    original[i+skip] = 0xFFFF0000; original[i-skip] = 0xFFFF0000;
                                                    original[i+skip2] = 0xFFFF0000; original[i-skip2] = 0xFFFF0000;
                                                }
                                                if ( saveMotionBMP )
                                                {
                                                    originalColor[i] = 0xFFFF0000;
                                                    originalColor[i+skip] = 0xFFFF0000; originalColor[i-skip] = 0xFFFF0000;
                                                    originalColor[i+skip2] = 0xFFFF0000; originalColor[i-skip2] = 0xFFFF0000;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Flooring at 1 keeps the displayed count above 0; the comparison with
                    // mThreshold is strict.
                    if ( totDifferentPixels <= 0 ) totDifferentPixels = 1;

                    isOverThreshold = ( totDifferentPixels > mThreshold );
                    TextToDisplay = String.format("%d / %d", totDifferentPixels , mThreshold);
                }

                // The whole current frame becomes the reference for the next call
                mPrevious = newPix.clone();
                // Recording the size here lets the next call spot a change of dimensions against
                // this frame.
                mPreviousWidth = width;
                mPreviousHeight = height;
                return (isOverThreshold);
            } else {
                return false;
            }
        }
    }

}
