/* Stand-in for the game's own native engine and rules, libbase, which is not rebuilt here. It keeps
 * the device id and the player's name that the activity hands it, reports on stderr what it would
 * send to the game's server, and plays no game, so its counters answer 0. Nothing goes to stdout. */
#include <jni.h>
#include <stdio.h>

static char imei[64], player[64];

static void keep(JNIEnv *env, jstring s, char *to, size_t size)
{
	const char *c = (*env)->GetStringUTFChars(env, s, NULL);
	snprintf(to, size, "%s", c);
	(*env)->ReleaseStringUTFChars(env, s, c);
}

#define COUNTER(name) JNIEXPORT jint JNICALL \
	Java_cn_allerix_bowling_goodgame_BaseProjectActivity_##name(JNIEnv *env, jobject self) { return 0; }
COUNTER(GetPlayerBallRed) COUNTER(GetPlayerBallWhite) COUNTER(GetPlayerBallGreen)
COUNTER(GetEnterSimpleTotal) COUNTER(GetEnterDitchTotal) COUNTER(GetEnterVSAITotal)
COUNTER(GetEnterVSPlayerTotal) COUNTER(GetThrowBallTotal) COUNTER(GetChooseLevelThrowBallTotal)
COUNTER(GetContinuousStrikeMax) COUNTER(GetStrikeTotal) COUNTER(GetSpareTotal) COUNTER(GetLevel)
COUNTER(GetKeyOver)

JNIEXPORT void JNICALL Java_cn_allerix_bowling_goodgame_BaseProjectActivity_GetIMEI(JNIEnv *env,
		jobject self, jstring uniqueKey)
{
	keep(env, uniqueKey, imei, sizeof imei);
}

JNIEXPORT void JNICALL Java_cn_allerix_bowling_goodgame_BaseProjectActivity_GetIMEI1(JNIEnv *env,
		jobject self, jstring name)
{
	keep(env, name, player, sizeof player);
}

JNIEXPORT void JNICALL Java_cn_allerix_bowling_goodgame_BaseProjectActivity_DoWebData(JNIEnv *env,
		jclass cls)
{
	fprintf(stderr, "DoWebData: would send id %s, name %s to the game's server\n", imei, player);
}
