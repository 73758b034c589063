package app.pool;

// Tracing hooks; all of them do nothing
public final class Tracer{
		
		/**
		 * Callers still evaluate the arguments, so keep them cheap.
		 */
		public static void beginSection(String sectionName){
		
		}
		
		public static void endSection(){
		
		}
		
		
		public static void logValue(String key,Object value){
		
		}
		
		public static void logValues(String key1,Object val1,Object key2,Object val2){
		
		}
}
