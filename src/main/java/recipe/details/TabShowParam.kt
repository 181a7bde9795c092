package recipe.details

/**
 * Which tab of the recipe detail screen the scroll position shows; [Hide] while the head is still
 * in view.
 */
enum class TabShowParam {
    Hide,
    ShowIngredients,
    ShowEquipments,
    ShowSteps,
}
