/*
 * Detects motion by comparing each new frame with a reference frame held in mPrevious. The first
 * call, and the call after a reset, only store a copy of the frame and return false. Later calls
 * sample a sparse grid of pixels and compare the low byte of each with the reference. A grid point
 * counts only when it and all eight of its neighbours, one and two pixels away horizontally and
 * vertically, differ by at least mPixelThreshold. Motion is reported when more points than
 * mThreshold count. Counted points are painted red into original and originalColor, and the
 * reference drifts toward each new frame.
 */
package com.selvitro.motiondetectionmodule;

public final class RgbMotionDetectionSmallAnimalSameArea2
		implements
			IMotionDetection
{

	public boolean isMotionOnPreview = false;
	public boolean saveMotionBMP = false;
	public int mPixelThreshold = 18;
	public int mThreshold = 1000; // default
	public String TextToDisplay = "";
	public int[] mPrevious = null;
	public int mPreviousWidth = 0;
	public int mPreviousHeight = 0;

	public int[] original = null;
	public int[] originalColor = null; // for color image

	public RgbMotionDetectionSmallAnimalSameArea2(int FrameSize,
			int pixelThreshold, boolean isCaptureMotionImage)
	{
		// Integer division, so a 640x480 frame of 307200 pixels gives 10240 points.
		mThreshold = FrameSize / 30;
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

		// keep old frame
		// make previous picture again

		if (mPrevious == null || IsResetWasSet)
		{
			IsResetWasSet = false;
			// The clone gives the reference its own array, because the blending below writes into
			// mPrevious and must not change the caller's rgb.
			mPrevious = rgb.clone();
			mPreviousWidth = w;
			mPreviousHeight = h;
			return false;
		}

		// draw on the motioned image
		if (isMotionOnPreview)
		{
			// A fresh int array is all zeros, so original is an empty overlay that holds only the
			// red marks from this call.
			original = new int[rgb.length];
			for (int k = 0; k < original.length; k++)
				original[k] = 0;
		}

		// draw on the motioned image
		if (saveMotionBMP)
		{
			originalColor = rgb.clone();

		}

		if (mPrevious != null)
		{
			// check if the image is different
			if (rgb.length != mPrevious.length || mPreviousWidth != w
					|| mPreviousHeight != h)
			{
				// A size change reports motion for this call, and the flag makes the next call
				// re-seed the reference from its frame.
				IsResetWasSet = true;
				retVal = true;
			}
			else
			{
				int sum = 0;
				// Two rows down. Together with xplus2, this is the reach of the outer neighbours.
				final int width2 = w * 2;

				int xplus2 = 2;
				// Starting at 2 and stopping before h-2 and w-2 keeps every ±2 offset inside the
				// array. The grid step is 5, so with w=10 the columns are 2 and 7, and 7+2=9 is
				// still in range.
				for (int y = 2; y < h - 2; y += 5)
				{
					// i tracks y*w+x and advances by 5 along with x.
					int i = y * w + 2;
					for (int x = 2; x < w - 2; x += 5, i += 5)
					{

						// take only one byte and check if the different is much
						// if its big than true intensity changed.

						int color = rgb[i] & 0xff; // blueish
						int colorMinus = mPrevious[i] & 0xff;

						int p_diff = Math.abs(color - colorMinus) & 0xff;

						// Each nested test runs only if the one before it passed, so the first
						// neighbour that differs too little ends the check for this point.
						if (p_diff >= mPixelThreshold)
						{
							// one direction
							p_diff = (Math.abs((rgb[i - xplus2] & 0xff)
									- (mPrevious[i - xplus2] & 0xff)) & 0xff);

							if (p_diff >= mPixelThreshold)
							{
								// check another direction
								p_diff = (Math.abs((rgb[i + xplus2] & 0xff)
										- (mPrevious[i + xplus2] & 0xff)) & 0xff);

								if (p_diff >= mPixelThreshold)
								{
									// check another direction
									p_diff = (Math.abs((rgb[i - width2] & 0xff)
											- (mPrevious[i - width2] & 0xff))
											& 0xff);

									if (p_diff >= mPixelThreshold)
									{
										// check another direction
										p_diff = (Math.abs((rgb[i + width2] & 0xff)
												- (mPrevious[i + width2]
														& 0xff)) & 0xff);

										if (p_diff >= mPixelThreshold)
										{
											// check another direction
											p_diff = (Math.abs((rgb[i - 1] & 0xff)
													- (mPrevious[i - 1]
															& 0xff)) & 0xff);

											if (p_diff >= mPixelThreshold)
											{
												// check another direction
												p_diff = (Math.abs((rgb[i + 1] & 0xff)
														- (mPrevious[i + 1]
																& 0xff)) & 0xff);

												if (p_diff >= mPixelThreshold)
												{
													// check another direction
													p_diff = (Math.abs((rgb[i - w] & 0xff)
															- (mPrevious[i
																	- w]
																	& 0xff)) & 0xff);

													if (p_diff >= mPixelThreshold)
													{
														// check another direction
														p_diff = (Math
																.abs((rgb[i + w] & 0xff)
																		- (mPrevious[i
																				+ w]
																				& 0xff))
																		& 0xff);

														if (p_diff >= mPixelThreshold)
														{

															// Counts grid points, not pixels, so the most it can
															// reach is about (w/5)*(h/5).
															sum++;

															if (isMotionOnPreview)
															{
																// draw red
																// around the
																// motion
																// detected
																original[i] = 0xFFFF0000;
																// Paints the same nine pixels that were tested.
																original[i + xplus2] = 0xFFFF0000;
																original[i - xplus2] = 0xFFFF0000;
																original[i + width2] = 0xFFFF0000;
																original[i - width2] = 0xFFFF0000;
																original[i + 1] = 0xFFFF0000;
																original[i - 1] = 0xFFFF0000;
																original[i + w] = 0xFFFF0000;
																original[i - w] = 0xFFFF0000;

															}

															if (saveMotionBMP)
															{
																// draw red
																// around the
																// motion
																// detected
																originalColor[i] = 0xFFFF0000;
																originalColor[i
																		+ xplus2] = 0xFFFF0000;
																originalColor[i
																		- xplus2] = 0xFFFF0000;
																originalColor[i
																		+ width2] = 0xFFFF0000;
																originalColor[i
																		- width2] = 0xFFFF0000;
																originalColor[i
																		+ 1] = 0xFFFF0000;
																originalColor[i
																		- 1] = 0xFFFF0000;
																originalColor[i
																		+ w] = 0xFFFF0000;
																originalColor[i
																		- w] = 0xFFFF0000;

															}
														}
													}
												}
											}
										}
									}
								}
							}
						}

						// update the frames individually
						mPrevious[i] = (color * 2 + colorMinus * 8) / 10;
						// Neighbours get the same 20% new, 80% old blend as the centre: old 100
						// and new 200 give (400+800)/10=120. Only the low byte is kept. Neighbours
						// reach ±2 and the grid step is 5, so each pixel is blended at most once
						// per call.
						for (int n : new int[] { 1, xplus2, w, width2 })
						{
							mPrevious[i + n] = ((rgb[i + n] & 0xff) * 2 + (mPrevious[i + n] & 0xff) * 8) / 10;
							mPrevious[i - n] = ((rgb[i - n] & 0xff) * 2 + (mPrevious[i - n] & 0xff) * 8) / 10;
						}
					}

				}

				// This keeps the displayed count at 1 or more. When mThreshold is 0, which happens
				// when FrameSize is under 30, every compared frame reports motion.
				if (sum==0)
					sum=1;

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
		// Uses the same divisor as the constructor.
		mThreshold = FrameSize / 30;
	}
}
