/*
 * Stand-in for the game's native library (libcocos2dcpp.so), which is not rebuilt here. It holds
 * only the native callbacks that com.nornemex.api declares; each prints one line naming the
 * callback and what it received through Java's System.out. signNatif stands for the game's
 * signature check: this stand-in has no key for it and always refuses.
 */
#include <jni.h>
#include <stdio.h>

static void println(JNIEnv *env, const char *line)
{
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jfieldID outId = (*env)->GetStaticFieldID(env, sys, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, sys, outId);
    jclass ps = (*env)->GetObjectClass(env, out);
    jmethodID m = (*env)->GetMethodID(env, ps, "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, m, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_nornemex_api_Map_LocationCB(JNIEnv *env, jclass cls, jdouble x, jdouble y)
{
    char line[96];
    snprintf(line, sizeof line, "LocationCB %.15g %.15g", x, y);
    println(env, line);
}

JNIEXPORT void JNICALL Java_com_nornemex_api_Payment_paymentCB(JNIEnv *env, jclass cls, jint payId, jint payResult)
{
    char line[64];
    snprintf(line, sizeof line, "paymentCB %d %d", (int) payId, (int) payResult);
    println(env, line);
}

JNIEXPORT void JNICALL Java_com_nornemex_api_Share_ShareCB(JNIEnv *env, jclass cls, jint shareId)
{
    char line[32];
    snprintf(line, sizeof line, "ShareCB %d", (int) shareId);
    println(env, line);
}

JNIEXPORT jboolean JNICALL Java_com_nornemex_api_Sys_signNatif(JNIEnv *env, jclass cls, jobject ctx)
{
    println(env, "signNatif refused");
    return JNI_FALSE;
}
