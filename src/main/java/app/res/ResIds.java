package app.res;

// Attribute resource id arrays
public final class ResIds{
		/**
		 * Each array is a single shared instance; writing into it changes it for every reader.
		 */
		public static final int[] CORNER_TEXT_VIEW_ATTRS = {2130968859, 2130969341, 2130969459, 2130969585, 2130969586};
		public static final int[] CUSTOM_CARD_VIEW_ATTRS = {2130968734, 2130968735, 2130968738, 2130968739};
		public static final int[] SIDE_INDEX_BAR_ATTRS = {2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969668, 2130969680,
				2130969733, 2130969734};
		// aapt v1 puts attr first (type 0x01, not 0x04): res/values/public.xml pins each at the same entry
		public static final int[] colorAttrs = attrs(CORNER_TEXT_VIEW_ATTRS), sizeAttrs = attrs(CUSTOM_CARD_VIEW_ATTRS), shapeAttrs = attrs(SIDE_INDEX_BAR_ATTRS);
		private static int[] attrs(int[] ids) { int[] a = ids.clone(); for (int i = 0; i < a.length; i++) a[i] -= 0x30000; return a; }
}
