/*
 * Static entry points that each forward their arguments unchanged to a single helper in this
 * package and return that helper's result, except d, which returns nothing.
 */
package z4;

import kotlin.Unit;

import y4.s_2;

public final class e_2 {
   public static final <T> m_2<T> a(j_2<T> mutableState) {
      return i_2.a(mutableState);
   }

   public static final <T> c_2<T> b(p4.p_2<? super y4.q_2<? super T>, ? super h4.d_2<? super Unit>, ? extends Object> block) {
      return f_2.a(block);
   }

   public static final <T> Object c(d_2<? super T> collector, s_2<? extends T> channel, h4.d_2<? super Unit> continuation) {
      return g_2.b(collector, channel, continuation);
   }

   public static final void d(d_2<?> collector) {
      h_2.a(collector);
   }
}
