package com.selvitro.motiondetectionmodule;

// Second-generation RGB motion detection that samples every other pixel
public final class RgbMotionDetection2ndGen implements IMotionDetection
{
    /**
     * Count of changed samples from the last compared frame. A first frame leaves it unchanged; a
     * size change leaves it at 0.
     */
    public int         totDifferentPixels = 0;
    public int         mThreshold;
    public int         mPixelThreshold = 18;
    public int []      mPrevious = null ;
    public int         mPreviousWidth = 0, mPreviousHeight = 0;
    public boolean     isMotionOnPreview = false;
    public int[] original = null; // Pointer to be later used to draw the images with differences marked
    public boolean saveMotionBMP  = false;
    public int []      originalColor = null;
    public String      TextToDisplay = "";
    public boolean IsResetWasSet = false;

    /**
     * A pixelthreshold of zero or below keeps the default of 18. The frame threshold is compared
     * as given against the count of changed samples.
     */
    public RgbMotionDetection2ndGen( int threshold  ,  int pixelthreshold , boolean savebmp )
    {
        mThreshold        = threshold;
        isMotionOnPreview = true;
        saveMotionBMP = savebmp;
        if ( pixelthreshold > 0 )
            mPixelThreshold = pixelthreshold;
    }

    @Override
    public void SetThreshold( int threshold )
    {
        mThreshold = threshold ;
    }

    @Override
    public boolean detect(final int width, final int height, final int[] newPix ) {

        // Now we have 3 options, The library is not initialized (mPrevious==null) , or The library was explicitly Reset(IsResetWasSet == true) or regular call with mPrevious not null
        if ( IsResetWasSet ) {
            mPrevious = null ;
            IsResetWasSet = false ;
        }
        // library not initialized
        if ( mPrevious == null ) {
            // The first frame, or the first after a reset, only becomes the reference and never
            // reports motion. It is cloned because mPrevious is rewritten in place by the blend
            // below.
            mPrevious = newPix.clone();
            mPreviousWidth = width;
            mPreviousHeight = height;
            IsResetWasSet = false ;
            return false ;
        }
        if ( isMotionOnPreview ) {
            // A new array every frame, so marks from an earlier frame never carry over into this
            // one.
            original = new int[newPix.length];
            for (int i = 0; i < original.length; i++) {
                original[i] = 0;
            }
        }

        if ( saveMotionBMP ) {
            originalColor = newPix.clone();
        }

        // If there is a previous to be used , we make sure that its dimensions are not just identical (width == mPreviousWidth) but also cover the same region - in case rotation happened (with pictures taken in between like
        // previous, camera rotated, different picture taken, camera rotated again .. ) then current previous can not be used anyway
        int i = -1;
        boolean isOverThreshold = true;
        totDifferentPixels = 0;
        int p1, p2, p3, p4, dif, cur, prev;

        // Optimization - no reason to process for every pixel and check X condition there is no motion detected
        // run the loop in a way that will allow only one side to catch the change, and ignore the other since both will set off Red pixel
        // Also we can safely skip pixels in every row

        if (mPrevious != null) {
            // A frame of another size reports motion once and flags a reset. The stale reference
            // is dropped only at the start of the next call, which then re-seeds and returns
            // false.
            if (newPix.length != mPrevious.length || mPreviousWidth != width || mPreviousHeight != height
            )
            {
                IsResetWasSet = true;
                return true;
            } else {
                // Samples every other pixel of every other row, starting at row 1 column 1, so
                // i-1, i+1, i-width and i+width stay inside the frame. For an even width the inner
                // loop leaves i at column width-1, and adding width+2 lands on column 1 two rows
                // down. With width 6, row 1 ends at i=11 and the next sample is 19, which is row 3
                // column 1.
                i = width+1 ;
                for (int j = 1; j < height - 1; j+=2, i += (width+2))
                {
                    for (int k = 1; k < width - 1; k+=2, i+=2)
                    {
                        // Only the low byte of each pixel is compared.
                        cur = (newPix[i] & 0xFF );
                        prev = (mPrevious[i] & 0xFF); // We & 0xFF so that (int)100 and (byte)100 is the same number

                        dif = Math.abs(cur - prev) ;

                        if ( dif >= mPixelThreshold )
                        {
                            // Neighbour differences are taken on the same byte as the sampled pixel's
                            p1 = Math.abs(((newPix[i - 1] & 0xFF) - (mPrevious[i - 1] & 0xFF)));

                           // A sample counts only if its left, right, upper and lower neighbours
                           // all changed too. The checks stop at the first neighbour that did not.
                           if ( p1 >= mPixelThreshold ) {
                                p2 = Math.abs(((newPix[i + 1] & 0xFF) - (mPrevious[i + 1] & 0xFF)));
                                if ( p2 >= mPixelThreshold ) {
                                    p3 = Math.abs((((newPix[i - width]) & 0xFF) - ((mPrevious[i - width]) & 0xFF)));
                                    if ( p3 >= mPixelThreshold ) {
                                        p4 = Math.abs(((newPix[i + width] & 0xFF) - ((mPrevious[i + width]) & 0xFF)));
                                        if ( p4 >= mPixelThreshold ) {
                                            totDifferentPixels++;
                                            if ( isMotionOnPreview ) {
                                                // Only the four neighbours are painted red; the
                                                // sample itself keeps its value.
                                                original[i+1] = 0xFFFF0000; original[i-1] = 0xFFFF0000; original[i-width] = 0xFFFF0000; original[i+width] = 0xFFFF0000;
                                            }
                                            if ( saveMotionBMP ) {
                                                originalColor[i+1] = 0xFFFF0000; originalColor[i-1] = 0xFFFF0000; originalColor[i-width] = 0xFFFF0000; originalColor[i+width] = 0xFFFF0000;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Keep 80% of the previous image to help with the otherwise immediate removal of anything that stopped moving
                        mPrevious[i] =  ( ( (prev*8) + (cur*2) )/10 );
                        // and of its neighbours, each after its last read in this frame: i+1 and i+width are the next samples' i-1 and i-width
                        mPrevious[i-1] =  ( ( ((mPrevious[i-1] & 0xFF)*8) + ((newPix[i-1] & 0xFF)*2) )/10 );
                        // Every blend stays within 0..255: a reference of 100 and a new value of
                        // 200 give (800+400)/10 = 120.
                        mPrevious[i-width] =  ( ( ((mPrevious[i-width] & 0xFF)*8) + ((newPix[i-width] & 0xFF)*2) )/10 );
                        if ( k + 2 >= width - 1 ) mPrevious[i+1] =  ( ( ((mPrevious[i+1] & 0xFF)*8) + ((newPix[i+1] & 0xFF)*2) )/10 );
                        if ( j + 2 >= height - 1 ) mPrevious[i+width] =  ( ( ((mPrevious[i+width] & 0xFF)*8) + ((newPix[i+width] & 0xFF)*2) )/10 );
                    }
                }
            }

            // The count never reads as 0, so a threshold below 1 reports motion on every compared
            // frame.
            if ( totDifferentPixels <= 0 ) totDifferentPixels = 1;

            isOverThreshold = ( totDifferentPixels > mThreshold );
            TextToDisplay = String.format("%d / %d", totDifferentPixels , mThreshold);
            return (isOverThreshold);
        } else {
            return false;
        }
    }

}
