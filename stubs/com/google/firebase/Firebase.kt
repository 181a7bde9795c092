// Stand-in for Firebase's com.google.firebase.Firebase (no registry here serves Firebase): the
// receiver of the Kotlin accessors Firebase.analytics and Firebase.crashlytics.
package com.google.firebase

object Firebase
