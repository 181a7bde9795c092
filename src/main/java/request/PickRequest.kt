package request

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType
import picker.types.DefaultTab

/**
 * What a media pick asks the system picker for: the kind of media, how many items at most, and the
 * tab the picker opens on.
 */
class PickRequest {
    var mediaType: VisualMediaType = ImageAndVideo

    /** The most items that may be picked; Int.MAX_VALUE sets no limit of the request's own. */
    var maxItems: Int = Int.MAX_VALUE

    var defaultTab: DefaultTab = DefaultTab
}
