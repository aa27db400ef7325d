/*
 * Static pass-throughs that forward each call unchanged to HelloCpp's static method of the same
 * name, so they need HelloCpp's activity and handler to exist first. Payments requested here
 * therefore finish through HelloCpp's handler and callback.
 */
package com.qh.tank;

public class myclass   {
	/**
	 * Does not wait for the payment; its result arrives later through the native payfinish
	 * callback.
	 */
	public static void topay(int paytype){
		HelloCpp.topay(paytype);
	}
	
	public static void shopitem(int itemid){
		HelloCpp.shopitem(itemid);
	}

	public static void gameshopitem(int itemid){
		HelloCpp.gameshopitem(itemid);
	}
	
	public static void xiaohaoitem(int itemid){
		HelloCpp.xiaohaoitem(itemid);
	}

	public static void zhupaoup(int lvl){
		HelloCpp.zhupaoup(lvl);
	}
	
	public static void zhuangjiaup(int lvl){
		HelloCpp.zhuangjiaup(lvl);
	}

	public static void lvdaiup(int lvl){
		HelloCpp.lvdaiup(lvl);
	}

	public static void xinpian(int flag){
		HelloCpp.xinpian(flag);
	}	
	
	public static void ingame(int level){
		HelloCpp.ingame(level);
	}

	public static void fuhuo(int money){
		HelloCpp.fuhuo(money);
	}

	public static void guankatongguolv(int a){
		HelloCpp.guankatongguolv(a);
	}

	public static void guoguanxingshu(int roubloodNum){
		HelloCpp.guoguanxingshu(roubloodNum);
	}
	public static void xiaofeiguanka(int guanka){
		HelloCpp.xiaofeiguanka(guanka);
	}	
	
	public static void libaotongji(int paytype){
		HelloCpp.libaotongji(paytype);
	}	
		

	public static native void payfinish(int fen);
}
