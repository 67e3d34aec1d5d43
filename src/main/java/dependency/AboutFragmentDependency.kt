package dependency

/** What the credit builder loan's about page is given from outside (the page takes nothing yet). */
interface AboutFragmentDependency
