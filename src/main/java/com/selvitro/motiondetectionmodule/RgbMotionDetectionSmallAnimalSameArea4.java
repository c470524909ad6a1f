/*
 * Detects motion between successive camera frames given as packed ARGB int arrays, using the low
 * (blue) byte of each pixel as its grey level. detect box-blurs the frame in place and seeds a
 * stored background from the first frame. On later frames it hands off to isDifferent, which
 * samples a sparse 17-pixel grid and counts the cells where a tight cross of points and then three
 * surrounding rings of points all changed. Each counted cell is painted red into an overlay and,
 * optionally, into a copy of the blurred frame, and the sampled background points are blended 30%
 * toward the current frame. IsResetWasSet is shared by both methods and makes the next detect call
 * re-seed the background after a size change or an error.
 */
package com.selvitro.motiondetectionmodule;

import android.util.Log;

public final class RgbMotionDetectionSmallAnimalSameArea4 implements IMotionDetection {

    /**
     * Minimum absolute grey-level difference, in 0..255, for one sampled point to count as
     * changed.
     */
    public int mPixelThreshold = 35;
    /**
     * Flagged grid cells must exceed this count for motion. Both setters store the caller's value
     * divided by 100, so 1000 becomes 10 and anything under 100 becomes 0.
     */
    public int mThreshold = 1000;

    /**
     * Background compared against each new frame. It starts as a full ARGB copy of the blurred
     * frame, but sampled points are later overwritten with plain 0..255 blends, so every read
     * masks with 0xFF.
     */
    public int[] mPrevious = null;
    /**
     * Dimensions recorded with the background; a mismatch in isDifferent triggers a reset.
     */
    public int mPreviousWidth = 0;
    public int mPreviousHeight = 0;

    /**
     * Set to true by the constructor; while set, detect allocates a fresh overlay for every
     * compared frame.
     */
    public boolean isMotionOnPreview = false;
    public boolean saveMotionBMP = false;
    /**
     * Copy of the blurred grey frame, reused across calls while its length matches, on which
     * isDifferent paints red marks when saveMotionBMP is set.
     */
    public int[] originalColor = null;
    /**
     * Frame-sized overlay that is zero, fully transparent, except where isDifferent paints red
     * marks.
     */
    public int[] original = null;

    /**
     * Result of the last comparison as flagged cells over threshold, e.g. "12 / 10".
     */
    public String TextToDisplay="";
    /**
     * Offsets of 8, 6, 4 and 2 rows, recomputed from the width at the start of each isDifferent
     * call.
     */
    public int width8;
    public int width6;
    public int width4;
    public int width2;

    /**
     * Set after a size mismatch or an exception. The next detect call then replaces the background
     * instead of comparing, and clears the flag.
     */
    public boolean IsResetWasSet = false;

    /**
     * Threshold is scaled the same way as in SetThreshold; a pixelThreshold of zero or less keeps
     * the default of 35.
     */
    public RgbMotionDetectionSmallAnimalSameArea4(int Threshold,int pixelThreshold, boolean saveMotionBmp) {
        mThreshold = Threshold / 100;
        isMotionOnPreview=true;
        saveMotionBMP=saveMotionBmp;

        if(pixelThreshold>0)
            mPixelThreshold=pixelThreshold;
    }



    /**
     * Returns true only when isDifferent reports motion. The blur runs on every call before either
     * branch, so background and frame are always compared in blurred form.
     */
    @Override
    public boolean detect(int bWidth, int bHeight, int[] iArray) {

        int Index;
        int x,y;
        // in-place 3x3 box blur of the grey level, kept as a grey pixel
        for (y = 1; y < bHeight - 1; y++) {
            // Border rows and columns are skipped so all eight neighbours exist, and those edge
            // pixels keep their values. The array is overwritten while it is scanned, so the left
            // and upper neighbours read here already hold their averaged values.
            Index = y * bWidth + 1;
            for (x = 1; x < bWidth - 1; x++) {
                // Only the low byte of each neighbour is summed. The integer average goes into all
                // three colour bytes with opaque alpha: a sum of 900 gives 100, stored as
                // 0xFF646464.
                iArray[Index] = 0xFF000000 | 0x010101 * (((iArray[Index] & 0xFF) +
                        (iArray[(Index)+1] & 0xFF)+ (iArray[(Index)-1] & 0xFF)+
                        (iArray[(Index)+bWidth] & 0xFF)+ (iArray[(Index)-bWidth] & 0xFF)+
                        (iArray[(Index)+bWidth+1] & 0xFF)+ (iArray[(Index)+bWidth-1] & 0xFF)+
                        (iArray[(Index)-bWidth-1] & 0xFF)+ (iArray[(Index)-bWidth+1] & 0xFF))/9);
                Index++;
            }
        }

        // On the first frame or after a reset, the blurred frame becomes the background and its
        // size is recorded. No motion is reported because there is nothing to compare with yet.
        if (this.mPrevious == null || IsResetWasSet) {
            this.mPrevious = new int[iArray.length];

            System.arraycopy(iArray, 0, this.mPrevious, 0, iArray.length);
            this.mPreviousWidth = bWidth;
            this.mPreviousHeight = bHeight;
            IsResetWasSet = false;
            return false;
        } else {
            // create a separate overlay holding the red motion markers
            if (isMotionOnPreview) {
                // A new array each compared frame, so marks from the previous frame never carry
                // over.
                this.original = new int[iArray.length];
                for (int i = 0; i < original.length; i++)
                    original[i] = 0;

            }
            if (saveMotionBMP) {

                // Reallocated only when missing or when the frame length changed.
                if (originalColor == null || originalColor.length != iArray.length) {
                    originalColor = new int[iArray.length];
                }
                // Copied after the blur, so the saved image is the grey, smoothed frame.
                System.arraycopy(iArray, 0, this.originalColor, 0, iArray.length);

            }
            try {
                return this.isDifferent(bWidth, bHeight, iArray);
            } catch (Exception e) {
                // The exception is logged and the flag forces the next call to re-seed the
                // background; this call falls through to return false.
                Log.d("arbelhomesecurityTAG", "Animal4::" + e.toString());
                IsResetWasSet = true;

            }
        }
        return false;
    }

    @Override
    public void SetThreshold(int threshold) {
        // Same scaling as the constructor: 250 becomes 2.
        this.mThreshold = threshold / 100;
    }

    /**
     * Counts grid cells whose neighbourhood changed against mPrevious, marks them, blends the
     * background and decides motion from the count. It writes into original and originalColor
     * without null checks, so detect must have prepared them when their flags are set.
     */
    public boolean isDifferent(int bWidth, int bHeight, int[] iArray) {
        width8 = bWidth * 8;
        width6 = bWidth * 6;
        width4 = bWidth * 4;
        width2 = bWidth * 2;

        if (this.mPrevious == null) {
            return false;
        }

        // A frame whose size differs from the background is reported as motion once. The flag
        // makes the next detect call adopt the new size as the background.
        if (iArray.length != this.mPrevious.length) {
            IsResetWasSet = true;
            return true;
        }

        if (this.mPreviousWidth != bWidth || this.mPreviousHeight != bHeight) {
            IsResetWasSet = true;
            return true;
        }

        int differentPixels = 0;
        int totalPixels = 0;

        // The grid starts 8 pixels in and stops before the last 8, which keeps every offset up to
        // 8 rows and 8 columns inside the frame and on the intended row. A 640x480 frame gives 37
        // columns by 28 rows, 1036 cells. A frame narrower or shorter than 17 pixels gives none.
        for (int y = 8; y < (bHeight - 8); y += 17) {
            int Index = bWidth * y + 8;
            for (int x = 8; x < (bWidth - 8); x += 17) {
                totalPixels++;
                int A = iArray[Index] & 0xFF;
                int preA = this.mPrevious[Index] & 0xFF;
                int differentPixel = 0;

                // Quick test on a plus shape: the centre, and the points two pixels left, right,
                // up and down.
                if (Math.abs(A - preA) >= this.mPixelThreshold) {
                    differentPixel++;
                }
                if (Math.abs((iArray[(Index) - 2] & 0xFF) - (this.mPrevious[Index - 2] & 0xFF)) >= this.mPixelThreshold) {
                    differentPixel++;
                }
                if (Math.abs((iArray[(Index) + 2] & 0xFF) - (this.mPrevious[Index + 2] & 0xFF)) >= this.mPixelThreshold) {
                    differentPixel++;
                }
                if (Math.abs((iArray[(Index) - this.width2] & 0xFF) - (this.mPrevious[Index - this.width2] & 0xFF)) >= this.mPixelThreshold) {
                    differentPixel++;
                }
                if (Math.abs((iArray[(Index) + this.width2] & 0xFF) - (this.mPrevious[Index + this.width2] & 0xFF)) >= this.mPixelThreshold) {
                    differentPixel++;
                }


                // At least 4 of the 5 quick points must have changed before the costlier ring test
                // runs.
                if (differentPixel > 3) {
                    int spreadPixels = 0;

                    // The ring test checks 24 points: for each distance of 8, 6 and 4, the four
                    // points straight out and the four diagonal corners.
                    if (Math.abs((iArray[(Index) - 8] & 0xFF) - (this.mPrevious[Index - 8] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }
                    if (Math.abs((iArray[(Index) + 8] & 0xFF) - (this.mPrevious[Index + 8] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }
                    if (Math.abs((iArray[(Index) - this.width8] & 0xFF) - (this.mPrevious[Index - this.width8] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }
                    if (Math.abs((iArray[(Index) + this.width8] & 0xFF) - (this.mPrevious[Index + this.width8] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }
                    if (Math.abs((iArray[(Index) - this.width8 + 8] & 0xFF) - (this.mPrevious[Index - this.width8 + 8] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }
                    if (Math.abs((iArray[(Index) + this.width8 - 8] & 0xFF) - (this.mPrevious[Index + this.width8 - 8] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }
                    if (Math.abs((iArray[(Index) - this.width8 - 8] & 0xFF) - (this.mPrevious[Index - this.width8 - 8] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }
                    if (Math.abs((iArray[(Index) + this.width8 + 8] & 0xFF) - (this.mPrevious[Index + this.width8 + 8] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }

                    if (Math.abs((iArray[(Index) - 6] & 0xFF) - (this.mPrevious[Index - 6] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }
                    if (Math.abs((iArray[(Index) + 6] & 0xFF) - (this.mPrevious[Index + 6] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }
                    if (Math.abs((iArray[(Index) - this.width6] & 0xFF) - (this.mPrevious[Index - this.width6] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }
                    if (Math.abs((iArray[(Index) + this.width6] & 0xFF) - (this.mPrevious[Index + this.width6] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }
                    if (Math.abs((iArray[(Index) - this.width6 + 6] & 0xFF) - (this.mPrevious[Index - this.width6 + 6] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }
                    if (Math.abs((iArray[(Index) + this.width6 - 6] & 0xFF) - (this.mPrevious[Index + this.width6 - 6] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }
                    if (Math.abs((iArray[(Index) - this.width6 - 6] & 0xFF) - (this.mPrevious[Index - this.width6 - 6] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }
                    if (Math.abs((iArray[(Index) + this.width6 + 6] & 0xFF) - (this.mPrevious[Index + this.width6 + 6] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }

                    if (Math.abs((iArray[(Index) - 4] & 0xFF) - (this.mPrevious[Index - 4] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }
                    if (Math.abs((iArray[(Index) + 4] & 0xFF) - (this.mPrevious[Index + 4] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }
                    if (Math.abs((iArray[(Index) - this.width4] & 0xFF) - (this.mPrevious[Index - this.width4] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }
                    if (Math.abs((iArray[(Index) + this.width4] & 0xFF) - (this.mPrevious[Index + this.width4] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }
                    if (Math.abs((iArray[(Index) - this.width4 + 4] & 0xFF) - (this.mPrevious[Index - this.width4 + 4] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }
                    if (Math.abs((iArray[(Index) + this.width4 - 4] & 0xFF) - (this.mPrevious[Index + this.width4 - 4] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }
                    if (Math.abs((iArray[(Index) - this.width4 - 4] & 0xFF) - (this.mPrevious[Index - this.width4 - 4] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }
                    if (Math.abs((iArray[(Index) + this.width4 + 4] & 0xFF) - (this.mPrevious[Index + this.width4 + 4] & 0xFF)) >= this.mPixelThreshold) {
                        spreadPixels++;
                    }

                    // At least 23 of the 24 ring points must have changed, so one unchanged point
                    // is tolerated. Only then does the cell count toward motion.
                    if (spreadPixels > 22) {
                        differentPixels++;
                        if (isMotionOnPreview) {
                            // Paints 25 points opaque red: the centre, the full 8- and 6-pixel
                            // rings, and the straight-out points at 4 and 2.
                            original[Index] = 0xFFFF0000;

                            //orignals
                            original[(Index) + 8] = 0xFFFF0000;
                            original[(Index) - 8] = 0xFFFF0000;
                            original[(Index) + this.width8] = 0xFFFF0000;
                            original[(Index) - this.width8] = 0xFFFF0000;

                            original[(Index) - this.width8 + 8] =  0xFFFF0000;
                            original[(Index) + this.width8 - 8] =  0xFFFF0000;
                            original[(Index) - this.width8 - 8] =  0xFFFF0000;
                            original[(Index) + this.width8 + 8] =  0xFFFF0000;

                            //sixed
                            original[(Index) + 6] = 0xFFFF0000;
                            original[(Index) - 6] = 0xFFFF0000;
                            original[(Index) + this.width6] = 0xFFFF0000;
                            original[(Index) - this.width6] = 0xFFFF0000;

                            original[(Index) - this.width6 + 6] =  0xFFFF0000;
                            original[(Index) + this.width6 - 6] =  0xFFFF0000;
                            original[(Index) - this.width6 - 6] =  0xFFFF0000;
                            original[(Index) + this.width6 + 6] =  0xFFFF0000;

                            //FOURED
                            original[(Index) + 4] = 0xFFFF0000;
                            original[(Index) - 4] = 0xFFFF0000;
                            original[(Index) + this.width4] = 0xFFFF0000;
                            original[(Index) - this.width4] = 0xFFFF0000;

                            //TWOED
                            original[(Index) + 2] = 0xFFFF0000;
                            original[(Index) - 2] = 0xFFFF0000;
                            original[(Index) + this.width2] = 0xFFFF0000;
                            original[(Index) - this.width2] = 0xFFFF0000;
                        }
                        if (saveMotionBMP) {

                            // The same 25 red points, painted over the saved blurred copy.
                            originalColor[Index] = 0xFFFF0000;

                            //orignals
                            originalColor[(Index) + 8] = 0xFFFF0000;
                            originalColor[(Index) - 8] = 0xFFFF0000;
                            originalColor[(Index) + this.width8] = 0xFFFF0000;
                            originalColor[(Index) - this.width8] = 0xFFFF0000;

                            originalColor[(Index) + this.width8 + 8] =  0xFFFF0000;
                            originalColor[(Index) + this.width8 - 8] =  0xFFFF0000;
                            originalColor[(Index) - this.width8 + 8] =  0xFFFF0000;
                            originalColor[(Index) - this.width8 - 8] =  0xFFFF0000;

                            //sixed
                            originalColor[(Index) + 6] = 0xFFFF0000;
                            originalColor[(Index) - 6] = 0xFFFF0000;
                            originalColor[(Index) + this.width6] = 0xFFFF0000;
                            originalColor[(Index) - this.width6] = 0xFFFF0000;

                            originalColor[(Index) + this.width6 + 6] =  0xFFFF0000;
                            originalColor[(Index) + this.width6 - 6] =  0xFFFF0000;
                            originalColor[(Index) - this.width6 + 6] =  0xFFFF0000;
                            originalColor[(Index) - this.width6 - 6] =  0xFFFF0000;

                            //FOURED
                            originalColor[(Index) + 4] = 0xFFFF0000;
                            originalColor[(Index) - 4] = 0xFFFF0000;
                            originalColor[(Index) + this.width4] = 0xFFFF0000;
                            originalColor[(Index) - this.width4] = 0xFFFF0000;

                            //TWOED
                            originalColor[(Index) + 2] = 0xFFFF0000;
                            originalColor[(Index) - 2] = 0xFFFF0000;
                            originalColor[(Index) + this.width2] = 0xFFFF0000;
                            originalColor[(Index) - this.width2] = 0xFFFF0000;
                        }
                    }// check 4->others -> spread out on differnt diagonials
                }// check for +2 +2 -> fast check for motion

                // blend the sampled points into the running background
                this.mPrevious[Index] = ((preA * 7) + (A * 3)) / 10;
                // Only the 29 points read by the tests are blended; every other background pixel
                // keeps its value from the last re-seed.
                this.mPrevious[(Index) + 2] = (((this.mPrevious[(Index) + 2] & 0xFF) * 7) + ((iArray[(Index) + 2] & 0xFF) * 3)) / 10;
                this.mPrevious[(Index) - 2] = (((this.mPrevious[(Index) - 2] & 0xFF) * 7) + ((iArray[(Index) - 2] & 0xFF) * 3)) / 10;
                this.mPrevious[(Index) + this.width2] = (((this.mPrevious[(Index) + this.width2] & 0xFF) * 7) + ((iArray[(Index) + this.width2] & 0xFF) * 3)) / 10;
                this.mPrevious[(Index) - this.width2] = (((this.mPrevious[(Index) - this.width2] & 0xFF) * 7) + ((iArray[(Index) - this.width2] & 0xFF) * 3)) / 10;
                // These are the same 24 ring points as the spread test, with each offset applied
                // in both directions.
                for (int n : new int[] {4, this.width4, this.width4 + 4, this.width4 - 4, 6, this.width6, this.width6 + 6, this.width6 - 6, 8, this.width8, this.width8 + 8, this.width8 - 8}) {
                    this.mPrevious[(Index) + n] = (((this.mPrevious[(Index) + n] & 0xFF) * 7) + ((iArray[(Index) + n] & 0xFF) * 3)) / 10;
                    this.mPrevious[(Index) - n] = (((this.mPrevious[(Index) - n] & 0xFF) * 7) + ((iArray[(Index) - n] & 0xFF) * 3)) / 10;
                }
                // Keeps Index in step with x.
                Index += 17;
            }
        }

        // The count never goes below 1, and the display text shows that floor too. With no grid
        // cells, 1 < 0 / 4 is false, so no motion is reported.
        if (differentPixels <= 0) {
            differentPixels = 1;
        }

        // Motion needs more flagged cells than the threshold but fewer than a quarter of all
        // cells. In the 640x480 case with threshold 10, that is 11 to 258 cells, and a change
        // covering 259 or more cells is not reported.
        boolean Motion = differentPixels > this.mThreshold && differentPixels < (totalPixels / 4);

        TextToDisplay = String.format("%d / %d", differentPixels, this.mThreshold);

        return Motion;
    }
}
