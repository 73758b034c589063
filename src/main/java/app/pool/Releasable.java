/*
 * Tracks whether a pooled object has been handed back: FactoryPool sets the flag through
 * setReleased, and the object's own code calls throwIfReleased, which throws IllegalStateException
 * if the object is used after release.
 */
package app.pool;

public abstract class Releasable{
		
		public static Releasable create(){
			return new DefaultReleasable();
		}
		
		public abstract void setReleased(boolean released);
		
		public abstract void throwIfReleased();
		
		public static class DefaultReleasable extends Releasable{
		
				/**
				 * volatile, so a flag written by the releasing thread is seen by any thread that
				 * calls throwIfReleased.
				 */
				public volatile boolean released;
				
				@Override
				public void setReleased(boolean released){
					this.released = released;
				}
				
				
				@Override
				public void throwIfReleased(){
					if (released) {
						throw new IllegalStateException("Already released");
					}
				}
		}

}
