/*
 * Checks ResourceLoader.load. With a string id and the application context it returns the same
 * text as Context.getString. With id 0 or a null context it returns null.
 */
package com.melvinor.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.zhijing.belmerex.R;

@RunWith(RobolectricTestRunner.class)
public class ResourceLoaderTest {

	@Test
	public void loadsTheResourceOfTheAskedType() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(context.getString(R.string.app_name),
				ResourceLoader.load(ResourceType.String, context, R.string.app_name));
	}

	@Test
	public void rejectsAnIdBelowOneOrANullContext() {
		Context context = RuntimeEnvironment.getApplication();
		assertNull(ResourceLoader.load(ResourceType.String, context, 0));
		assertNull(ResourceLoader.load(ResourceType.String, null, R.string.app_name));
	}
}
