// Stand-in for the device's OpenGL ES 1.1 driver (tests only; no renderer is rebuilt): it answers
// glGetString as a GL 1.1 driver with vertex buffer objects, hands out increasing ids from glGen*,
// and does nothing for every other call.
package com.jalrorel.game.host;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public final class GlStub {

	private GlStub() {}

	public static GL11 create() {
		final int[] nextId = {1};
		return (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] {GL11.class},
				(proxy, method, args) -> {
			String name = method.getName();
			if (name.equals("glGetString")) {
				switch ((Integer) args[0]) {
				case GL10.GL_VERSION: return "OpenGL ES-CM 1.1";
				case GL10.GL_RENDERER: return "GL stand-in";
				case GL10.GL_VENDOR: return "tests";
				default: return "GL_OES_vertex_buffer_object";
				}
			}
			if (name.startsWith("glGen")) {
				int n = (Integer) args[0];
				for (int i = 0; i < n; i++) {
					if (args[1] instanceof int[]) ((int[]) args[1])[(Integer) args[2] + i] = nextId[0]++;
					else ((IntBuffer) args[1]).put(((IntBuffer) args[1]).position() + i, nextId[0]++);
				}
				return null;
			}
			if (name.equals("hashCode")) return System.identityHashCode(proxy);
			if (name.equals("equals")) return proxy == args[0];
			if (name.equals("toString")) return "GlStub";
			Class<?> r = method.getReturnType();
			if (r == boolean.class) return false;
			if (r == int.class) return 0;
			if (r == float.class) return 0f;
			return null;
		});
	}
}
