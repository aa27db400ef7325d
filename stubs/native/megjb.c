/* Stand-in for the billing native library libmegjb.so that BillingPlus.load loads for sdk_id 28:
 * on load it records "megjb loaded" through the static Java method standin.StandIn.record(String). */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
	JNIEnv *env;
	jclass standIn;

	if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK)
		return JNI_VERSION_1_6;
	standIn = (*env)->FindClass(env, "standin/StandIn");
	if (standIn != NULL)
		(*env)->CallStaticVoidMethod(env, standIn,
				(*env)->GetStaticMethodID(env, standIn, "record", "(Ljava/lang/String;)V"),
				(*env)->NewStringUTF(env, "megjb loaded"));
	return JNI_VERSION_1_6;
}
