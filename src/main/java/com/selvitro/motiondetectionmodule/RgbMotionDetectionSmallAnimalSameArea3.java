package com.selvitro.motiondetectionmodule;

/**
 * Motion detector on a grid of every 9th pixel on every 9th row. A sample counts when enough of
 * its twelve neighbours also changed.
 */
public final class RgbMotionDetectionSmallAnimalSameArea3 implements
		IMotionDetection
{

	public boolean isMotionOnPreview = false;
	public boolean saveMotionBMP = false;
	public int mPixelThreshold = 35;
	public int mThreshold = 1000; // default
	public int[] mPrevious = null;
	public int mPreviousWidth = 0;
	public int mPreviousHeight = 0;
	public String TextToDisplay = "";

	public int width4 = 0;
	public int width2 = 0;
	public int[] original = null;
	public int[] originalColor = null; // for color image

	public RgbMotionDetectionSmallAnimalSameArea3(int FrameSize,
			int pixelThreshold, boolean isCaptureMotionImage)
	{
		// For example, a FrameSize of 307200 gives an mThreshold of 3072.
		mThreshold = FrameSize / 100;
		isMotionOnPreview = true;

		saveMotionBMP = isCaptureMotionImage;

		// set pixel threshold accordingly
		if (pixelThreshold > 0)
			mPixelThreshold = pixelThreshold;
	}

	public boolean IsResetWasSet = false;

	@Override
	public boolean detect(int w, int h, int[] rgb)
	{

		boolean retVal = false;

		// The first call, and the call after a size change, only store the baseline and report no
		// motion.
		if (mPrevious == null || IsResetWasSet)
		{
			IsResetWasSet = false; // false everytime here, this will allow
									// the program to start the detection in
									// every call
			mPrevious = rgb.clone();
			mPreviousWidth = w;
			mPreviousHeight = h;
			return false;
		}

		// draw on the motioned image
		if (isMotionOnPreview)
		{
			original = new int[rgb.length];
			for (int k = 0; k < original.length; k++)
				original[k] = 0;
		}

		// draw on the motioned image
		if (saveMotionBMP)
		{
			originalColor = rgb.clone();
		}

		// These are recomputed each call because the neighbour offsets below depend on the current
		// w.
		width4 = w * 4;
		width2 = w * 2;

		if (mPrevious != null)
		{
			// check if the image is different
			if (rgb.length != mPrevious.length || mPreviousWidth != w
					|| mPreviousHeight != h)
			{
				// Reports motion now, and the next call takes a new baseline sized to this frame.
				IsResetWasSet = true;
				retVal = true;
			}
			else
			{
				int sum = 0;

				int xplus4 = 4;

				// sample every 9th pixel of every 9th row
				for (int y = 4; y < h - 4; y += 9)
				{
					// Starting at 4 and stopping before w-4 and h-4 keeps every offset inside the
					// frame, up to four rows and four columns and including the diagonals.
					int i = y * w + 4;
					for (int x = 4; x < w - 4; x += 9, i += 9)
					{
						// take only one byte and check if the different is
						// much
						// if its big than true intensity changed.

						int color = rgb[i] & 0xff; // blueish
						int colorMinus = mPrevious[i] & 0xff;

						int p_diff = Math.abs(color - colorMinus) & 0xff;

						// The sample's own change only gates the vote. Its twelve neighbours are
						// then counted.
						if (p_diff >= mPixelThreshold)
						{
							// count by how many values we are different.
							int cNum = 0;

							// one direction
							colorMinus = mPrevious[i - xplus4] & 0xff;

							p_diff = (Math.abs((rgb[i - xplus4] & 0xff) - colorMinus)
									& 0xff);

							if (p_diff >= mPixelThreshold)
								cNum++;

							// check another direction
							colorMinus = mPrevious[i + xplus4] & 0xff;

							p_diff = (Math.abs((rgb[i + xplus4] & 0xff) - colorMinus)
									& 0xff);

							if (p_diff >= mPixelThreshold)
								cNum++;

							// check another direction
							colorMinus = mPrevious[i - width4] & 0xff;

							p_diff = (Math.abs((rgb[i - width4] & 0xff) - colorMinus)
									& 0xff);

							if (p_diff >= mPixelThreshold)
								cNum++;

							// check another direction
							colorMinus = mPrevious[i + width4] & 0xff;

							p_diff = (Math.abs((rgb[i + width4] & 0xff) - colorMinus)
									& 0xff);

							if (p_diff >= mPixelThreshold)
								cNum++;

							// check another direction
							colorMinus = mPrevious[i - width4 + 4] & 0xff;

							p_diff = (Math.abs((rgb[i - width4 + 4] & 0xff) - colorMinus)
									& 0xff);

							if (p_diff >= mPixelThreshold)
								cNum++;

							// check another direction
							colorMinus = mPrevious[i + width4 - 4] & 0xff;

							p_diff = (Math.abs((rgb[i + width4 - 4] & 0xff) - colorMinus)
									& 0xff);

							if (p_diff >= mPixelThreshold)
								cNum++;

							// check another direction
							colorMinus = mPrevious[i - width4 - 4] & 0xff;

							p_diff = (Math.abs((rgb[i - width4 - 4] & 0xff) - colorMinus)
									& 0xff);

							if (p_diff >= mPixelThreshold)
								cNum++;

							// check another direction + +
							colorMinus = mPrevious[i + width4 + 4] & 0xff;

							p_diff = (Math.abs((rgb[i + width4 + 4] & 0xff) - colorMinus)
									& 0xff);

							if (p_diff >= mPixelThreshold)
								cNum++;

							// check another direction
							colorMinus = mPrevious[i - 2] & 0xff;

							// The absolute difference of two bytes already lies in 0..255.
							p_diff = Math.abs((rgb[i - 2] & 0xff) - colorMinus);

							if (p_diff >= mPixelThreshold)
								cNum++;

							// check another direction
							colorMinus = mPrevious[i + 2] & 0xff;

							p_diff = Math.abs((rgb[i + 2] & 0xff) - colorMinus);

							if (p_diff >= mPixelThreshold)
								cNum++;

							// check another direction
							colorMinus = mPrevious[i - this.width2] & 0xff;

							p_diff = (Math.abs((rgb[i - this.width2] & 0xff)
									- colorMinus)
									& 0xff);

							if (p_diff >= mPixelThreshold)
								cNum++;

							// check another direction
							colorMinus = mPrevious[i + this.width2] & 0xff;

							p_diff = (Math.abs((rgb[i + this.width2] & 0xff)
									- colorMinus)
									& 0xff);

							if (p_diff >= mPixelThreshold)
								cNum++;

							// At least 6 of the 12 neighbours must have changed. The centre itself
							// is not counted.
							if (cNum > 5)
							{
								sum++;

								if (isMotionOnPreview)
								{
									// draw red around the motion detected
									original[i] = 0xFFFF0000;
									original[i + xplus4] = 0xFFFF0000;
									original[i - xplus4] = 0xFFFF0000;
									original[i + width4] = 0xFFFF0000;
									original[i - width4] = 0xFFFF0000;
									original[i + 2] = 0xFFFF0000;
									original[i - 2] = 0xFFFF0000;
									original[i + this.width2] = 0xFFFF0000;
									original[i - this.width2] = 0xFFFF0000;
								}

								if (saveMotionBMP)
								{
									// draw red around the motion detected
									originalColor[i] = 0xFFFF0000;
									originalColor[i + xplus4] = 0xFFFF0000;
									originalColor[i - xplus4] = 0xFFFF0000;
									originalColor[i + width4] = 0xFFFF0000;
									originalColor[i - width4] = 0xFFFF0000;
									originalColor[i + 2] = 0xFFFF0000;
									originalColor[i - 2] = 0xFFFF0000;
									originalColor[i + this.width2] = 0xFFFF0000;
									originalColor[i - this.width2] = 0xFFFF0000;

								}

							}
						}

						// update the frames individually
						color = mPrevious[i] & 0xff;
						// Both values are re-read because the neighbour checks overwrote
						// colorMinus. Here color is the old average and colorMinus the new frame.
						colorMinus = rgb[i] & 0xff;
						mPrevious[i] = (color * 8 + colorMinus * 2) / 10;
						// The twelve neighbours get the same blend, 80% old and 20% new. For
						// example, old 50 and new 150 give 70. A reach of 4 with a step of 9 means
						// no pixel is blended twice in one frame.
						for (int n : new int[] { xplus4, width4, width4 + 4, width4 - 4, 2, width2 })
						{
							mPrevious[i + n] = ((mPrevious[i + n] & 0xff) * 8 + (rgb[i + n] & 0xff) * 2) / 10;
							mPrevious[i - n] = ((mPrevious[i - n] & 0xff) * 8 + (rgb[i - n] & 0xff) * 2) / 10;
						}

					}

				}

				// With an mThreshold of 0, meaning a FrameSize below 100, this floor makes every
				// frame report motion.
				if (sum == 0)
					sum = 1;

				retVal = sum > mThreshold; // motion when more points changed
											// than "mThreshold"
				TextToDisplay = String.format("%d / %d", sum, mThreshold);

			}
		}

		return retVal;
	}

	@Override
	public void SetThreshold(int FrameSize)
	{
		mThreshold = FrameSize / 100;
	}

}
