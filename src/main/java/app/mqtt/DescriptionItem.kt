package app.mqtt

/**
 * The overheat limits shown for one probe type: the highest and lowest temperature, each with
 * the word that describes it.
 */
data class DescriptionItem(
    val highTemp: String,
    val highDesc: String,
    val lowTemp: String,
    val lowDesc: String,
)
