/* Stand-in for the game's cocos2d-x native library (libcocos2dcpp.so): the two payfinish natives
 * only record "payfinish <id>" through the static Java method standin.StandIn.record(String). */
#include <jni.h>
#include <stdio.h>

static void record_payfinish(JNIEnv *env, jint id)
{
	char line[32];
	jclass standIn;
	jmethodID record;
	jstring text;

	snprintf(line, sizeof line, "payfinish %d", (int) id);
	standIn = (*env)->FindClass(env, "standin/StandIn");
	if (standIn == NULL)
		return;
	record = (*env)->GetStaticMethodID(env, standIn, "record", "(Ljava/lang/String;)V");
	if (record == NULL)
		return;
	text = (*env)->NewStringUTF(env, line);
	(*env)->CallStaticVoidMethod(env, standIn, record, text);
	(*env)->DeleteLocalRef(env, text);
	(*env)->DeleteLocalRef(env, standIn);
}

JNIEXPORT void JNICALL Java_com_qh_tank_HelloCpp_payfinish(JNIEnv *env, jclass cls, jint id)
{
	record_payfinish(env, id);
}

JNIEXPORT void JNICALL Java_com_qh_tank_myclass_payfinish(JNIEnv *env, jclass cls, jint id)
{
	record_payfinish(env, id);
}
