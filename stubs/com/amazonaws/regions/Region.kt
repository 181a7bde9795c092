// Stand-in for the AWS SDK's com.amazonaws.regions.Region (no registry here serves the AWS Android
// SDK): a named region and the domain of its endpoints.
package com.amazonaws.regions

class Region(val name: String, val domain: String) {
    override fun toString(): String = name
}
