/*
 * Checks RootDetector's verdict under Robolectric: from a genuine device set up before each test
 * it passes, while an emulator's product and hardware, or a test-keys build tag, make it report
 * the device as rooted.
 */
package com.aldania.core

import com.renmenia.core.utils.RootDetector
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild

/** The device check (RootDetector, as the SDK runs it at its start and in its activities' onStart). */
@RunWith(RobolectricTestRunner::class)
class DeviceCheckTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun genuineDevice() = GenuineDevice.present()

    @Test
    fun genuineDevicePasses() {
        assertFalse(RootDetector().isDeviceRooted(context))
    }

    @Test
    fun emulatorIsRefused() {
        ShadowBuild.setProduct("sdk_gphone64_x86_64")
        ShadowBuild.setHardware("ranchu")
        assertTrue(RootDetector().isDeviceRooted(context))
    }

    @Test
    fun testKeysBuildIsRefused() {
        ShadowBuild.setTags("test-keys")
        assertTrue(RootDetector().isDeviceRooted(context))
    }
}
