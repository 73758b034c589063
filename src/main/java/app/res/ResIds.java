package app.res;

// Attribute resource id arrays
public final class ResIds{
		/**
		 * Each array is a single shared instance; writing into it changes it for every reader.
		 */
		public static final int[] FIVE_ATTRS = {2130968859, 2130969341, 2130969459, 2130969585, 2130969586};
		public static final int[] FOUR_ATTRS = {2130968734, 2130968735, 2130968738, 2130968739};
		public static final int[] NINE_ATTRS = {2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969668, 2130969680,
				2130969733, 2130969734};
}
