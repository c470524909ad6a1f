package com.selvitro.motiondetectionmodule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MotionDetectionTest {
    static final int W = 200, H = 150;

    static int[] frame(boolean withBlock) {
        int[] rgb = new int[W * H];
        Arrays.fill(rgb, 0xFF202020);
        if (withBlock)
            for (int y = 40; y < 100; y++)
                for (int x = 40; x < 100; x++)
                    rgb[y * W + x] = 0xFFF0F0F0;
        return rgb;
    }

    static List<IMotionDetection> algorithms() {
        return Arrays.asList(
                new RgbMotionDetection2ndGen(20, 18, true),
                new RgbMotionDetectionAdaptiveSize(500, 18, true),
                new RgbMotionDetectionSmallAnimal(300, 18, true),
                new RgbMotionDetectionSmallAnimalOneRegion(600, 18, true),
                new RgbMotionDetectionSmallAnimalSameArea2(300, 18, true),
                new RgbMotionDetectionSmallAnimalSameArea3(300, 18, true),
                new RgbMotionDetectionSmallAnimalSameArea4(100, 18, true));
    }

    @Test
    public void framesThatDifferAreMotionAndFramesThatDoNotAreNot() {
        for (IMotionDetection algorithm : algorithms()) {
            assertFalse(algorithm.getClass().getSimpleName(), algorithm.detect(W, H, frame(false)));
            assertFalse(algorithm.getClass().getSimpleName(), algorithm.detect(W, H, frame(false)));
            assertTrue(algorithm.getClass().getSimpleName(), algorithm.detect(W, H, frame(true)));
        }
    }

    @Test
    public void pastMotionIsNotCountedAgain() {
        for (IMotionDetection algorithm : algorithms()) {
            algorithm.detect(W, H, frame(false));
            for (int i = 0; i < 5; i++)
                algorithm.detect(W, H, frame(i % 2 == 0));
            for (int i = 0; i < 60; i++)
                algorithm.detect(W, H, frame(false));
            assertFalse(algorithm.getClass().getSimpleName(), algorithm.detect(W, H, frame(false)));
        }
    }

    @Test
    public void oneLevelDarkerIsNotMotion() {
        int[] corner = frame(false), darker = new int[W * H];
        for (int y = 100; y < H; y++)
            for (int x = 150; x < W; x++)
                corner[y * W + x] = 0xFF1F1F1F;
        // the whole scene one level darker, with a one-pixel line on column 67, which every algorithm samples
        Arrays.fill(darker, 0xFF1F1F1F);
        for (int y = 0; y < H; y++)
            darker[y * W + 67] = 0xFFF0F0F0;
        for (IMotionDetection algorithm : algorithms()) {
            algorithm.detect(W, H, frame(false));
            assertFalse(algorithm.getClass().getSimpleName(), algorithm.detect(W, H, corner.clone()));
            assertFalse(algorithm.getClass().getSimpleName(), algorithm.detect(W, H, darker.clone()));
        }
    }

    @Test
    public void aStillSceneAfterTheFrameSizeChangesIsNotMotion() {
        int[] quarter = Arrays.copyOf(frame(false), W * H / 4);
        for (IMotionDetection algorithm : algorithms()) {
            algorithm.detect(W / 2, H / 2, quarter.clone());
            algorithm.detect(W / 2, H / 2, quarter.clone());
            algorithm.detect(W, H, frame(false));
            algorithm.detect(W, H, frame(false));
            assertFalse(algorithm.getClass().getSimpleName(), algorithm.detect(W, H, frame(false)));
        }
    }

    @Test
    public void noiseOfOneLevelIsNotMotion() {
        int[] noisy = frame(true);
        for (int i = 0; i < noisy.length; i += 2)
            if (noisy[i] == 0xFFF0F0F0)
                noisy[i] = 0xFFF1F1F1;
        for (IMotionDetection algorithm : algorithms()) {
            algorithm.detect(W, H, frame(true));
            assertFalse(algorithm.getClass().getSimpleName(), algorithm.detect(W, H, noisy.clone()));
        }
    }

    @Test
    public void aBlockThatStaysIsNoLongerMotionButItsRemovalIs() {
        for (IMotionDetection algorithm : algorithms()) {
            algorithm.detect(W, H, frame(false));
            for (int i = 0; i < 30; i++)
                algorithm.detect(W, H, frame(true));
            assertFalse(algorithm.getClass().getSimpleName(), algorithm.detect(W, H, frame(true)));
            assertTrue(algorithm.getClass().getSimpleName(), algorithm.detect(W, H, frame(false)));
        }
    }
}
